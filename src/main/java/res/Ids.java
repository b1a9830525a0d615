/*
 * Holds R.id view ids as static int fields, each equal to the R.id entry of the same name, for the
 * scroll selector and its items.
 */
package res;

import com.renrito.R;

/** View ids of the app's layouts, under the names the code uses. */
public final class Ids {
    /**
     * The class is never instantiated; it only carries constants.
     */
    private Ids() {}

    public static final int bt_left = R.id.bt_left;
    public static final int bt_right = R.id.bt_right;
    public static final int fl_bg = R.id.fl_bg;
    public static final int gnb_scroll_new_mark = R.id.gnb_scroll_new_mark;
    public static final int hs_scroll_bg = R.id.hs_scroll_bg;
    public static final int ll_item_bg = R.id.ll_item_bg;
    public static final int ll_item_name_layout = R.id.ll_item_name_layout;
    public static final int ll_scroll_bg = R.id.ll_scroll_bg;
    public static final int rl_more = R.id.rl_more;
    public static final int rl_more_img = R.id.rl_more_img;
    public static final int tv_name = R.id.tv_name;
    public static final int vw_pointer = R.id.vw_pointer;
    public static final int vw_pointer_match_parent = R.id.vw_pointer_match_parent;
}
