package app.clock.res;

import com.renrito.R;

/** View ids of the app's layouts, under the names the code uses. */
public final class ViewIds {
    private ViewIds() {}

    public static final int view_imageview = R.id.view_imageview;
    public static final int view_textview = R.id.view_textview;
}
