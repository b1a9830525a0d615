package offerwall;

import com.renrito.R;

/** Dimensions of the offerwall widgets. */
public final class DimenRes {
    private DimenRes() {}

    public static final int default_drawable_padding = R.dimen.default_drawable_padding;
}
