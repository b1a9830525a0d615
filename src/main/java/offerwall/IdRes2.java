/*
 * Holds the R.id view ids of the offerwall screens. Each field copies the id of the same name,
 * which code then passes to view lookups.
 */
package offerwall;

import com.renrito.R;

/** View ids of the offerwall screens, under the names the code uses. */
public final class IdRes2 {
    private IdRes2() {}

    /**
     * btn_back here is an R.id view id, while the DrawableRes2 field of the same name is a
     * drawable id.
     */
    public static final int btn_back = R.id.btn_back;
    public static final int btn_call_to_action = R.id.btn_call_to_action;
    public static final int btn_center = R.id.btn_center;
    public static final int btn_help = R.id.btn_help;
    public static final int buttons = R.id.buttons;
    public static final int cancelButton = R.id.cancelButton;
    public static final int contentFrame = R.id.contentFrame;
    public static final int event_head = R.id.event_head;
    public static final int image_icon = R.id.image_icon;
    /**
     * lbl_title and txt_name hold the same R.id values as the fields of the same names in IdRes.
     */
    public static final int lbl_title = R.id.lbl_title;
    public static final int loading_indicator = R.id.loading_indicator;
    public static final int messageLabel = R.id.messageLabel;
    public static final int pager = R.id.pager;
    public static final int second_messageLabel = R.id.second_messageLabel;
    public static final int submitButton = R.id.submitButton;
    public static final int tabBar = R.id.tabBar;
    public static final int titleLabel = R.id.titleLabel;
    public static final int toolbar = R.id.toolbar;
    public static final int txt_name = R.id.txt_name;
    public static final int view_bottom_line = R.id.view_bottom_line;
    public static final int view_content = R.id.view_content;
    public static final int view_web = R.id.view_web;
    public static final int wrapper_content = R.id.wrapper_content;
    public static final int wrapper_inner = R.id.wrapper_inner;
}
