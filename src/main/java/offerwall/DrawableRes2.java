/*
 * Holds the app's R.drawable ids for the offerwall screens. Each field copies the id of the
 * drawable with the same name.
 */
package offerwall;

import com.renrito.R;

/** Drawables of the offerwall screens. */
public final class DrawableRes2 {
    private DrawableRes2() {}

    public static final int btn_back = R.drawable.btn_back;
    public static final int img_offerwall_refresh = R.drawable.img_offerwall_refresh;
    public static final int renew_call_to_action_button_disable = R.drawable.renew_call_to_action_button_disable;
    public static final int renew_call_to_action_button_enable = R.drawable.renew_call_to_action_button_enable;
}
