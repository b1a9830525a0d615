/*
 * Holds the R.layout ids of the offerwall's loading, error and prepare views. Each field copies
 * the layout id of the same name.
 */
package offerwall;

import com.renrito.R;

/** Layouts of the offerwall views. */
public final class LayoutRes {
    private LayoutRes() {}

    public static final int loading_indicator = R.layout.loading_indicator;
    public static final int vellezo_view_error = R.layout.vellezo_view_error;
    public static final int vellezo_view_network_error = R.layout.vellezo_view_network_error;
    public static final int view_prepare = R.layout.view_prepare;
}
