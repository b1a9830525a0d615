/*
 * Holds R.id view ids as static int fields, each equal to the R.id entry of the same name, for
 * list, preview and filter screens.
 */
package resources;

import com.renrito.R;

/** View ids of the app's layouts, under the names the code uses. */
public final class ResourceIds {
    /**
     * The class is never instantiated; it only carries constants.
     */
    private ResourceIds() {}

    /**
     * Each frame comes with a matching image view id, the frame_left/frame_left_iv and
     * frame_right/frame_right_iv pairs.
     */
    public static final int frame_left = R.id.frame_left;
    public static final int frame_left_iv = R.id.frame_left_iv;
    public static final int frame_right = R.id.frame_right;
    public static final int frame_right_iv = R.id.frame_right_iv;
    public static final int iv_circle_bg = R.id.iv_circle_bg;
    public static final int iv_parent_folder_state_icon = R.id.iv_parent_folder_state_icon;
    /**
     * rc_list and recyclerview are separate R.id entries, so the one named in the layout being
     * used must be picked.
     */
    public static final int rc_list = R.id.rc_list;
    public static final int recyclerview = R.id.recyclerview;
    public static final int rl_container = R.id.rl_container;
    public static final int tv_description = R.id.tv_description;
    public static final int tv_individual_modify_btn = R.id.tv_individual_modify_btn;
    public static final int tv_progress_state_text = R.id.tv_progress_state_text;
    public static final int tv_title = R.id.tv_title;
    public static final int v_bottom_button = R.id.v_bottom_button;
    public static final int v_close_btn = R.id.v_close_btn;
    public static final int v_filter_lists = R.id.v_filter_lists;
    public static final int v_loading_progress = R.id.v_loading_progress;
    public static final int v_preview_container = R.id.v_preview_container;
    public static final int v_under_bar = R.id.v_under_bar;
    public static final int v_viewPager = R.id.v_viewPager;
}
