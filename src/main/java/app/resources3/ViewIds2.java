/*
 * Holds view ids of the web screens: the containers, the view pager with its scroll tab and
 * progress view, and the web progress bars. Each one is a static int constant equal to its R.id
 * field.
 */
package app.resources3;

import com.renrito.R;

/** View ids of the app's layouts, under the names the code uses. */
public final class ViewIds2 {
    /**
     * The class holds only constants and cannot be instantiated.
     */
    private ViewIds2() {}

    public static final int container = R.id.container;
    public static final int web_viewpager2 = R.id.web_viewpager2;
    public static final int web_viewpager_progress = R.id.web_viewpager_progress;
    public static final int web_viewpager_scroll_tab = R.id.web_viewpager_scroll_tab;
    public static final int wmpProgressBottom = R.id.wmpProgressBottom;
    public static final int wmpWebChildContainer = R.id.wmpWebChildContainer;
    public static final int wmp_progress = R.id.wmp_progress;
}
