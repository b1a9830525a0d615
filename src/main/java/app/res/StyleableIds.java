package app.res;

import com.renrito.R;

/** Styleables of the app's views, under the names the code uses. */
public final class StyleableIds {
    private StyleableIds() {}

    public static final int[] WmpTitleLayout = R.styleable.WmpTitleLayout;
}
