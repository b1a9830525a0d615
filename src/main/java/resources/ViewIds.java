package resources;

import com.renrito.R;

/** View ids of the app's layouts, under the names the code uses. */
public final class ViewIds {
    private ViewIds() {}

    public static final int bt_top = R.id.bt_top;
    public static final int sticky_view = R.id.sticky_view;
}
