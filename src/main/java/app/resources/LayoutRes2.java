/*
 * Holds layout resources of the page indicators, the notice, the scrolling selector and its items,
 * the sticker slots and the empty delivery view. Each one is a static int constant equal to its
 * R.layout field.
 */
package app.resources;

import com.renrito.R;

/** Layout ids of the app's layouts, under the names the code uses. */
public final class LayoutRes2 {
    /**
     * The class holds only constants and cannot be instantiated.
     */
    private LayoutRes2() {}

    public static final int deal_gallery_view_pager_indicator_item = R.layout.deal_gallery_view_pager_indicator_item;
    public static final int deal_gallery_view_pager_indicator_item_gray = R.layout.deal_gallery_view_pager_indicator_item_gray;
    public static final int deal_gallery_view_pager_indicator_item_white = R.layout.deal_gallery_view_pager_indicator_item_white;
    public static final int home_toast_view_pager_indicator_item = R.layout.home_toast_view_pager_indicator_item;
    public static final int layout_shop_nothing_deliver_type_common = R.layout.layout_shop_nothing_deliver_type_common;
    /**
     * The constant's name differs from the resource's: it points to notice_layout_content.
     */
    public static final int notice_layout = R.layout.notice_layout_content;
    public static final int scroll_normal_selector = R.layout.scroll_normal_selector;
    public static final int scroll_normal_selector_item = R.layout.scroll_normal_selector_item;
    public static final int sticker_slot_layout = R.layout.sticker_slot_layout;
    public static final int viewpager_indicator_event_popup = R.layout.viewpager_indicator_event_popup;
}
