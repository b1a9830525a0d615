package app.clock.res;

import com.renrito.R;

/** The layouts of the clock bindings, under the names the code uses. */
public final class ViewIds {
    private ViewIds() {}

    public static final int view_imageview = R.layout.view_imageview;
    public static final int view_textview = R.layout.view_textview;
}
