/*
 * Holds the R.layout ids that inflate the offerwall's activities, fragments, toolbars, tab and tag
 * items, and dialog. Each field copies the layout id of the same name.
 */
package offerwall;

import com.renrito.R;

/** Layouts of the offerwall screens and widgets. */
public final class LayoutRes2 {
    private LayoutRes2() {}

    /**
     * These ids are layout ids, distinct from the view ids in IdRes2 that name views inside the
     * inflated layouts.
     */
    public static final int baristar_radio_group = R.layout.baristar_radio_group;
    public static final int renew_ofw_layout_toolbar = R.layout.renew_ofw_layout_toolbar;
    public static final int toolbar_base = R.layout.toolbar_base;
    public static final int vellezo_activity_offerwall_detail = R.layout.vellezo_activity_offerwall_detail;
    public static final int vellezo_activity_placement = R.layout.vellezo_activity_placement;
    public static final int vellezo_activity_shared_web = R.layout.vellezo_activity_shared_web;
    public static final int vellezo_fragment_ofw_list_pager = R.layout.vellezo_fragment_ofw_list_pager;
    public static final int vellezo_ofw_renew_fragment_detail = R.layout.vellezo_ofw_renew_fragment_detail;
    public static final int vellezo_ofw_view_tab_item = R.layout.vellezo_ofw_view_tab_item;
    public static final int vellezo_ofw_view_tag_item = R.layout.vellezo_ofw_view_tag_item;
    public static final int view_vellezo_dialog = R.layout.view_vellezo_dialog;
}
