/*
 * Holds the R.style ids of the offerwall dialog and activity themes.
 */
package offerwall;

import com.renrito.R;

/** Styles of the offerwall screens. */
public final class StyleRes {
    private StyleRes() {}

    public static final int Theme_VellezoDialog = R.style.Theme_VellezoDialog;
    public static final int Vellezo_AppTheme_NoActionBar = R.style.Vellezo_AppTheme_NoActionBar;
}
