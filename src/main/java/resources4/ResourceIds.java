/*
 * Holds R.id ids of the media, filter and sticker views as static int fields, each equal to the
 * R.id entry of the same name.
 */
package resources4;

import com.renrito.R;

/** View ids of the app's layouts, under the names the code uses. */
public final class ResourceIds {
    /**
     * The class is never instantiated; it only carries constants.
     */
    private ResourceIds() {}

    public static final int gpu_player = R.id.gpu_player;
    public static final int iv_cover = R.id.iv_cover;
    public static final int iv_filter = R.id.iv_filter;
    public static final int iv_media_view = R.id.iv_media_view;
    public static final int iv_sticker = R.id.iv_sticker;
    public static final int tv_filter_name = R.id.tv_filter_name;
    public static final int v_selected_view = R.id.v_selected_view;
    public static final int v_shadow = R.id.v_shadow;
    public static final int vg_media_layout = R.id.vg_media_layout;
    public static final int video_wrapper = R.id.video_wrapper;
}
