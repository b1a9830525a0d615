/*
 * Holds the R.id ids of the shop web screens' views as static int fields, each equal to the R.id
 * entry of the same name.
 */
package res;

import com.renrito.R;

/** View ids of the app's layouts, under the names the code uses. */
public final class ResourceIds {
    /**
     * The class is never instantiated; it only carries constants.
     */
    private ResourceIds() {}

    public static final int bottomLoadingBar = R.id.bottomLoadingBar;
    public static final int childBrowserLayout = R.id.childBrowserLayout;
    public static final int closeBtn = R.id.closeBtn;
    /**
     * closeBtn and close_btn are separate R.id entries, so the one named in the layout being used
     * must be picked.
     */
    public static final int close_btn = R.id.close_btn;
    public static final int curtainView = R.id.curtainView;
    public static final int fragment = R.id.fragment;
    public static final int left_btn = R.id.left_btn;
    public static final int like_btn = R.id.like_btn;
    public static final int productWebView = R.id.productWebView;
    public static final int reTryBtn = R.id.reTryBtn;
    public static final int right_btn = R.id.right_btn;
    public static final int scrollView = R.id.scrollView;
    public static final int share_btn = R.id.share_btn;
    public static final int shopWebView = R.id.shopWebView;
    public static final int statusCodeTv = R.id.statusCodeTv;
    public static final int store_like_btn = R.id.store_like_btn;
    public static final int upMarkIv = R.id.upMarkIv;
    public static final int webViewScriptBridge = R.id.webViewScriptBridge;
}
