package app.resources4;

import com.renrito.R;

/** Styles of the media module's dialogs. */
public final class MediaStyles {
    public static final int WmpCommonBottomDialog = R.style.WmpCommonBottomDialog;
    public static final int WmpComposeDialog = R.style.WmpComposeDialog;
}
