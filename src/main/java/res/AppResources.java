package res;

import com.renrito.R;

/** Drawables of the style web stretch bar. */
public final class AppResources {
    private AppResources() {}

    public static final int s_arrow_down = R.drawable.s_arrow_down;
    public static final int s_arrow_up = R.drawable.s_arrow_up;
}
