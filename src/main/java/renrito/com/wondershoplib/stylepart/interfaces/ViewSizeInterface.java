package renrito.com.wondershoplib.stylepart.interfaces;

import android.content.Context;

import app.priredor.CallType;

/**
 * Sizes of the style page that its web views are laid out by.
 */
public interface ViewSizeInterface {
    int getMeasuredHeight(Context context, CallType position);

    int getStatusBarHeight(Context context);

    int getToolbarHeightPx(Context context);
}
