/*
 * Holds view id resources as static int constants, each equal to its R.id field. They cover the
 * deal gallery, home toast and event popup pager indicators, the scrolling selector and its
 * background, the notice layout's top margin, the banner image, the item name row, the sticker
 * slots and the company info block with its terms and responsibility texts.
 */
package app.resources;

import com.renrito.R;

/** View ids of the app's layouts, under the names the code uses. */
public final class IdRes2 {
    /**
     * The class holds only constants and cannot be instantiated.
     */
    private IdRes2() {}

    public static final int bottom_margin = R.id.bottom_margin;
    /**
     * The plain, gray and white icon ids match by name the three indicator item layouts in
     * LayoutRes2.
     */
    public static final int deal_gallery_view_pager_indicator_item_bt_icon = R.id.deal_gallery_view_pager_indicator_item_bt_icon;
    public static final int deal_gallery_view_pager_indicator_item_bt_icon_gray = R.id.deal_gallery_view_pager_indicator_item_bt_icon_gray;
    public static final int deal_gallery_view_pager_indicator_item_bt_icon_white = R.id.deal_gallery_view_pager_indicator_item_bt_icon_white;
    public static final int gnb_scroll_new_mark = R.id.gnb_scroll_new_mark;
    public static final int home_toast_view_pager_indicator_item_bt_icon = R.id.home_toast_view_pager_indicator_item_bt_icon;
    public static final int hs_scroll_bg = R.id.hs_scroll_bg;
    public static final int iv_banner = R.id.iv_banner;
    public static final int iv_companyInfo_btn = R.id.iv_companyInfo_btn;
    public static final int ll_footer = R.id.ll_footer;
    public static final int ll_img_banner = R.id.ll_img_banner;
    public static final int ll_item_name_layout = R.id.ll_item_name_layout;
    public static final int ll_scroll_bg = R.id.ll_scroll_bg;
    public static final int notice_ll_top_margin = R.id.notice_ll_top_margin;
    public static final int rl_companyInfo_btn = R.id.rl_companyInfo_btn;
    public static final int rl_companyInfo_list = R.id.rl_companyInfo_list;
    /**
     * Four separate ids, one for each of the four sticker positions.
     */
    public static final int sticker_position1 = R.id.sticker_position1;
    public static final int sticker_position2 = R.id.sticker_position2;
    public static final int sticker_position3 = R.id.sticker_position3;
    public static final int sticker_position4 = R.id.sticker_position4;
    /**
     * The company info ids cover its list, its button with icon and text, and the footer's text
     * views.
     */
    public static final int tl_companyInfo = R.id.tl_companyInfo;
    public static final int tv_companyInfo_btn = R.id.tv_companyInfo_btn;
    public static final int tv_name = R.id.tv_name;
    public static final int tv_responsibility = R.id.tv_responsibility;
    public static final int tv_terms = R.id.tv_terms;
    public static final int tv_text = R.id.tv_text;
    public static final int viewpager_indicator_event_popup_btn = R.id.viewpager_indicator_event_popup_btn;
    public static final int vw_pointer = R.id.vw_pointer;
}
