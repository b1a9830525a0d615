package app.res;

import com.renrito.R;

/** Layout ids of the app's layouts, under the names the code uses. */
public final class ToastLayouts {
    private ToastLayouts() {}

    public static final int shortcut_complete_toast = R.layout.shortcut_complete_toast;
    public static final int user_action_fail_toast = R.layout.user_action_fail_toast;
}
