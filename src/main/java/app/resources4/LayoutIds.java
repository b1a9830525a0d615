/*
 * Holds the layout resources of the media module as static int constants, each equal to its
 * R.layout field. They cover the video editor and trimmer, the common filter screen, the bucket
 * picker, the choice, popup and progress dialogs, the photo editor with its filter, modify,
 * sticker and value panels, the media picker with its header, items and preview, and the module's
 * host activity.
 */
package app.resources4;

import com.renrito.R;

/** Layout ids of the media picker and editor, under the names the code uses. */
public final class LayoutIds {
    /**
     * The class holds only constants and cannot be instantiated.
     */
    private LayoutIds() {}

    /**
     * Video editor screen, its header, its trimmer and the thumbnail item shown along the trimmer.
     */
    public static final int video_editor_fragment = R.layout.video_editor_fragment;
    public static final int video_header_layout = R.layout.video_header_layout;
    public static final int video_preview_thumbnail_item_layout = R.layout.video_preview_thumbnail_item_layout;
    public static final int video_trimmer_layout = R.layout.video_trimmer_layout;
    /**
     * Common filter screen parts: the header, the index item, and separate media items for images
     * and videos.
     */
    public static final int wmp_media_apply_common_filter_header_view = R.layout.wmp_media_apply_common_filter_header_view;
    public static final int wmp_media_apply_common_filter_index_item = R.layout.wmp_media_apply_common_filter_index_item;
    public static final int wmp_media_apply_common_filter_media_view_image_item = R.layout.wmp_media_apply_common_filter_media_view_image_item;
    public static final int wmp_media_apply_common_filter_media_view_video_item = R.layout.wmp_media_apply_common_filter_media_view_video_item;
    /**
     * The constant keeps the resource's spelling "fliter", so search for that spelling when
     * looking for the layout file.
     */
    public static final int wmp_media_apply_common_fliter = R.layout.wmp_media_apply_common_fliter;
    /**
     * The bucket list item belongs to the bucket picker layout that follows.
     */
    public static final int wmp_media_bucket_list_item = R.layout.wmp_media_bucket_list_item;
    public static final int wmp_media_bucket_picker = R.layout.wmp_media_bucket_picker;
    /**
     * The choice dialog's view and the layout of each of its list items.
     */
    public static final int wmp_media_choice_dialog_list_item = R.layout.wmp_media_choice_dialog_list_item;
    public static final int wmp_media_choice_dialog_view = R.layout.wmp_media_choice_dialog_view;
    /**
     * Header of the media editor and the item layout of its sticker list.
     */
    public static final int wmp_media_editor_header_view = R.layout.wmp_media_editor_header_view;
    public static final int wmp_media_editor_sticker_list_item = R.layout.wmp_media_editor_sticker_list_item;
    /**
     * Activity layout that hosts the module's screens.
     */
    public static final int wmp_media_host_activity = R.layout.wmp_media_host_activity;
    /**
     * Loading footer shown at the end of a media list.
     */
    public static final int wmp_media_list_footer_loading = R.layout.wmp_media_list_footer_loading;
    /**
     * The photo editor and the parts it includes: the filter, modify and sticker panels and the
     * value editor.
     */
    public static final int wmp_media_photo_editor = R.layout.wmp_media_photo_editor;
    public static final int wmp_media_photo_editor_filter_include_view = R.layout.wmp_media_photo_editor_filter_include_view;
    public static final int wmp_media_photo_editor_modify_include_view = R.layout.wmp_media_photo_editor_modify_include_view;
    public static final int wmp_media_photo_editor_sticker_include_view = R.layout.wmp_media_photo_editor_sticker_include_view;
    public static final int wmp_media_photo_editor_value_editor = R.layout.wmp_media_photo_editor_value_editor;
    /**
     * The media picker, its header, its list item and its preview view.
     */
    public static final int wmp_media_picker = R.layout.wmp_media_picker;
    public static final int wmp_media_picker_header_view = R.layout.wmp_media_picker_header_view;
    public static final int wmp_media_picker_list_item = R.layout.wmp_media_picker_list_item;
    public static final int wmp_media_picker_preview_view = R.layout.wmp_media_picker_preview_view;
    /**
     * Popup dialog view and the two progress dialog fragments, one of them the executor variant.
     */
    public static final int wmp_media_popup_dialog_view = R.layout.wmp_media_popup_dialog_view;
    public static final int wmp_media_progress_dialog_fragment = R.layout.wmp_media_progress_dialog_fragment;
    public static final int wmp_media_progress_executor_dialog_fragment = R.layout.wmp_media_progress_executor_dialog_fragment;
    public static final int wmp_media_video_editor = R.layout.wmp_media_video_editor;
}
