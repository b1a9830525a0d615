package resources;

import com.renrito.R;

/** The shop web library's app icon (shortcuts). */
public final class AppResources {
    private AppResources() {}

    public static final int ws_appicon = R.drawable.ws_appicon;
}
