/*
 * Holds R.string ids of the shop web library as static int fields, each equal to the R.string
 * entry of the same name.
 */
package res;

import com.renrito.R;

/** Strings of the shop web library, under the names the code uses. */
public final class StringRes2 {
    /**
     * The class is never instantiated; it only carries constants.
     */
    private StringRes2() {}

    public static final int error_like_product_api = R.string.error_like_product_api;
    public static final int http_error_code = R.string.http_error_code;
    public static final int share = R.string.share;
    public static final int success_like_store_api = R.string.success_like_store_api;
    public static final int success_unlike_store_api = R.string.success_unlike_store_api;
    public static final int url_copyed = R.string.url_copyed;
    public static final int wondershopping = R.string.wondershopping;
}
