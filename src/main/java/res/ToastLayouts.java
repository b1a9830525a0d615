/*
 * Holds R.layout ids of the style web screens and their failure dialogs as static int fields, each
 * equal to the entry of the same name.
 */
package res;

import com.renrito.R;

/** Layouts of the shop web library, under the names the code uses. */
public final class ToastLayouts {
    private ToastLayouts() {}

    public static final int activity_style_webview = R.layout.activity_style_webview;
    /**
     * The plain and the _new variants are separate layouts, each with its own id.
     */
    public static final int activity_new_style_webview = R.layout.activity_new_style_webview;
    public static final int dialog_failed_load_webpage = R.layout.dialog_failed_load_webpage;
    public static final int dialog_failed_load_webpage_new = R.layout.dialog_failed_load_webpage_new;
    public static final int fragment_new_style_webview = R.layout.fragment_new_style_webview;
    public static final int include_style_product_detail_toolbar = R.layout.include_style_product_detail_toolbar;
    public static final int include_style_store_toolbar = R.layout.include_style_store_toolbar;
}
