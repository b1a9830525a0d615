package offerwall;

import com.renrito.R;

/** View ids of the offerwall layouts, under the names the code uses. */
public final class IdRes {
    private IdRes() {}

    public static final int btn_retry = R.id.btn_retry;
    public static final int lbl_counter = R.id.lbl_counter;
    public static final int lbl_title = R.id.lbl_title;
    public static final int txt_name = R.id.txt_name;
    public static final int view_counter_anim = R.id.view_counter_anim;
}
