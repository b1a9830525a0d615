package layouts;

import com.renrito.R;

/** Ids of the count-down layouts, under the names the code uses (the mapper compares them with layout ids). */
public final class ViewIds {
    private ViewIds() {}

    public static final int view_imageview = R.layout.view_imageview;
    public static final int view_textview = R.layout.view_textview;
}
