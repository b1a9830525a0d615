/*
 * Holds view ids of the media module's layouts as static int constants, each equal to its R.id
 * field. They cover the progress and failure panels with their retry and cancel controls, the clip
 * player and its progress bar, the photo and sticker views, the video container and trimmer with
 * its start, end and duration labels, the filter list, the tab flipper and the list footer text.
 */
package app.resources4;

import com.renrito.R;

/** View ids of the app's layouts, under the names the code uses. */
public final class ResourceIds {
    /**
     * The class holds only constants and cannot be instantiated.
     */
    private ResourceIds() {}

    /**
     * The progress and failure layouts, whose state text, cancel and retry views follow further
     * down.
     */
    public static final int cl_failed = R.id.cl_failed;
    public static final int cl_progress = R.id.cl_progress;
    /**
     * The clip's play progress bar and the player view that shows the clip.
     */
    public static final int clip_play_progress_bar = R.id.clip_play_progress_bar;
    public static final int gpu_player = R.id.gpu_player;
    public static final int iv_circle_bg = R.id.iv_circle_bg;
    public static final int iv_curtain = R.id.iv_curtain;
    public static final int iv_photo = R.id.iv_photo;
    public static final int iv_sticker = R.id.iv_sticker;
    public static final int list_loading_footer_textview = R.id.list_loading_footer_textview;
    public static final int progress = R.id.progress;
    public static final int rl_trimmer = R.id.rl_trimmer;
    public static final int rl_video_container = R.id.rl_video_container;
    /**
     * The trimmer, with tv_start, tv_end and tv_duration as the labels of the trimmed range.
     */
    public static final int trimmer_layout = R.id.trimmer_layout;
    public static final int tv_duration = R.id.tv_duration;
    public static final int tv_end = R.id.tv_end;
    public static final int tv_progress_state_text = R.id.tv_progress_state_text;
    public static final int tv_retry_cancel = R.id.tv_retry_cancel;
    public static final int tv_start = R.id.tv_start;
    public static final int v_filter_lists = R.id.v_filter_lists;
    public static final int v_photo_view_group = R.id.v_photo_view_group;
    public static final int v_progress_cancel = R.id.v_progress_cancel;
    public static final int v_retry = R.id.v_retry;
    public static final int v_sticker_bound = R.id.v_sticker_bound;
    public static final int vf_tab = R.id.vf_tab;
    public static final int video_wrapper = R.id.video_wrapper;
}
