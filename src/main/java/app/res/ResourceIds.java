package app.res;

import com.renrito.R;

/** View ids of the app's layouts, under the names the code uses. */
public final class ResourceIds {
    private ResourceIds() {}

    public static final int fragment = R.id.fragment;
    public static final int iconIv = R.id.iconIv;
    public static final int loadingIv = R.id.loadingIv;
    public static final int messageTv = R.id.messageTv;
    public static final int productWebView = R.id.productWebView;
    public static final int shopWebViewContainer = R.id.shopWebViewContainer;
}
