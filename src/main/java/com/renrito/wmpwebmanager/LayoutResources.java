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
}
