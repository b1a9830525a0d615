package app.ids;

import com.renrito.R;

/** View ids of the app's layouts, under the names the code uses. */
public final class ResourceIds {
    private ResourceIds() {}

    public static final int lastButtonClickTime = R.id.lastButtonClickTime;
    public static final int webViewScriptBridge = R.id.webViewScriptBridge;
}
