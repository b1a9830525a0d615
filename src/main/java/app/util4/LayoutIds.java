package app.util4;

import com.renrito.R;

/** Layout ids of the app's layouts, under the names the code uses. */
public final class LayoutIds {
    private LayoutIds() {}

    public static final int toast_popup_layout = R.layout.toast_popup_layout;
    public static final int wmp_toast_view = R.layout.wmp_toast_view;
}
