package res;

import com.renrito.R;

/** Layout ids of the app's layouts, under the names the code uses. */
public final class Layouts {
    private Layouts() {}

    public static final int scroll_normal_selector = R.layout.scroll_normal_selector;
    public static final int scroll_normal_selector_item = R.layout.scroll_normal_selector_item;
}
