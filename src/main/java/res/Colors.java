package res;

import com.renrito.R;

/** Colours of the shop web library (the pull-to-refresh spinner). */
public final class Colors {
    private Colors() {}

    public static final int colorAccent = R.color.colorAccent;
}
