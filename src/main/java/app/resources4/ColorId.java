/*
 * Holds colour resources of the media picker and the video editor as static int constants, each
 * equal to its R.color field. Unlike its sibling holders, this class declares no constructor.
 */
package app.resources4;

import com.renrito.R;

/** Colours of the media picker and editor. */
public final class ColorId {
    /**
     * The able and unable pair are the picker's next button in its enabled and disabled states.
     */
    public static final int wmp_media_picker_next_btn_able = R.color.wmp_media_picker_next_btn_able;
    public static final int wmp_media_picker_next_btn_unable = R.color.wmp_media_picker_next_btn_unable;
    /**
     * The select and unselect pair colour the photo tab text according to whether the tab is
     * selected.
     */
    public static final int wmp_media_picker_select_photo_tab_text = R.color.wmp_media_picker_select_photo_tab_text;
    public static final int wmp_media_picker_unselect_photo_tab_text = R.color.wmp_media_picker_unselect_photo_tab_text;
    /**
     * Colours of the video trimmer's frame bar and of the clip shadow.
     */
    public static final int trimmer_frame_bar_color = R.color.trimmer_frame_bar_color;
    public static final int clip_shadow_color = R.color.clip_shadow_color;
}
