package com.renrito.wmpwebmanager;

/**
 * Layout resources of the web manager's views, under the names the code uses.
 */
public final class LayoutResources {
    private LayoutResources() {}

    public static final int wmp_progress_view = R.layout.wmp_progress_view;
    public static final int common_title_view = R.layout.common_title_view;
    public static final int progress_layout = R.layout.progress_layout;
    public static final int contact_permission_agree_dialog = R.layout.contact_permission_agree_dialog;
    public static final int image_detail_view_activity = R.layout.image_detail_view_activity;
    public static final int image_detail_view_layout = R.layout.image_detail_view_layout;
}
