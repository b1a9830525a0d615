package app.theme;

import com.renrito.R;

/** Colour ids of the app theme, under the names the code uses. */
public final class ThemeColors {
    private ThemeColors() {}

    public static final int app_theme_color = R.color.app_theme_color;
}
