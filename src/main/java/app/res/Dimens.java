package app.res;

import com.renrito.R;

/** Dimensions of the new style web loading bar. */
public final class Dimens {
    private Dimens() {}

    public static final int new_style_loading_bar_height = R.dimen.new_style_loading_bar_height;
}
