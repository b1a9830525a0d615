package app.res;

import com.renrito.R;

/** Styleable of the new style web loading bar. */
public final class Styleables {
    private Styleables() {}

    public static final int[] BottomLoadingBarAttr = R.styleable.BottomLoadingBarAttr;
    public static final int BottomLoadingBarAttr_loading_bar_type = R.styleable.BottomLoadingBarAttr_loading_bar_type;
}
