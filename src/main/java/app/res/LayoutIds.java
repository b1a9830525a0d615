/*
 * Holds the layout resources of the web title bar and its back, cart, close and search buttons,
 * the web navigation bar, and the alert, error and progress views. Each one is a static int
 * constant equal to its R.layout field, so code can refer to it through this class.
 */
package app.res;

import com.renrito.R;

/** Layout ids of the app's layouts, under the names the code uses. */
public final class LayoutIds {
    /**
     * The class holds only constants and cannot be instantiated.
     */
    private LayoutIds() {}

    public static final int title_back_button = R.layout.title_back_button;
    public static final int title_cart_button = R.layout.title_cart_button;
    public static final int title_close_button = R.layout.title_close_button;
    public static final int title_search_button = R.layout.title_search_button;
    public static final int wmp_title_layout = R.layout.wmp_title_layout;
    public static final int wmp_web_navigation_layout = R.layout.wmp_web_navigation_layout;
    public static final int alert_layout = R.layout.alert_layout;
    public static final int error_layout = R.layout.error_layout;
    public static final int progress_layout = R.layout.progress_layout;
}
