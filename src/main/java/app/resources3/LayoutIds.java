/*
 * Holds the layouts of the web activity, web dialog, web fragment container and fragment, and the
 * web view pager screens, with and without an app bar, plus their default and horizontal progress
 * views. Each one is a static int constant equal to its R.layout field.
 */
package app.resources3;

import com.renrito.R;

/** Layouts of the web screens, under the names the code uses. */
public final class LayoutIds {
    /**
     * The class holds only constants and cannot be instantiated.
     */
    private LayoutIds() {}

    public static final int default_progress_view = R.layout.default_progress_view;
    public static final int progress_layout_horizontal = R.layout.progress_layout_horizontal;
    public static final int web_dialog_fragment = R.layout.web_dialog_fragment;
    public static final int web_fragment_activity = R.layout.web_fragment_activity;
    public static final int web_fragment_container = R.layout.web_fragment_container;
    public static final int web_view_fragment = R.layout.web_view_fragment;
    public static final int web_viewpager_appbar_fragment = R.layout.web_viewpager_appbar_fragment;
    public static final int web_viewpager_fragment = R.layout.web_viewpager_fragment;
}
