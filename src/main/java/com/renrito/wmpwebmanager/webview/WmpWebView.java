/*
 * Hosts web pages with a chrome client that shows progress and a WmpWebViewClient that intercepts
 * URL actions, and on construction registers the JavaScript bridges when the context is a
 * webbridge.WebViewHost. After construction it mostly relays: activity lifecycle calls, fragment,
 * page-finish and progress hooks go to the two clients it keeps, and page starts go to the
 * registered base interfaces. The client reference is captured through the overridden
 * setWebViewClient, so initialize depends on that override running. File upload is switched on
 * only when the view lives in WmpWebViewActivity.
 */
package com.renrito.wmpwebmanager.webview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.Fragment;

import com.renrito.network.api.userinfo.ApiCheckAppLoginInfo;
import com.renrito.wmpwebmanager.webview.base.BaseWebView;
import com.renrito.wmpwebmanager.webview.javainterface.BaseJavaInterface;
import com.renrito.wmpwebmanager.webview.javainterface.WmpAppJavaInterface;
import com.renrito.wmpwebmanager.webview.javainterface.WmpLoginJavaInterface;
import com.renrito.wmpwebmanager.webview.javainterface.WmpNavJavaInterface;
import com.renrito.wmpwebmanager.webview.javainterface.WmpPayJavaScriptInterface;
import com.renrito.wmpwebmanager.webview.javainterface.WmpPurchaseJavaInterface;
import com.renrito.wmpwebmanager.webview.javainterface.WmpWebviewInterface;

import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import log.Logger;
public class WmpWebView extends BaseWebView implements webbridge.BackKeyHandler.Callback {
    public static final String TAG = "WmpWebView";
    public boolean enableHistoryBack;
    /**
     * Assigned only inside setWebViewClient when the client is a WmpWebViewClient; every
     * forwarding method checks it for null first.
     */
    private WmpWebViewClient wmpWebViewClient;
    /**
     * Set once in initialize to the WmpChromeClient, so it is non-null after either constructor
     * finishes.
     */
    private ProgressChromeClient progressChromeClient;
    /**
     * Stays null unless the context is a WebViewHost, in which case getWebBackKeyScript returns
     * null.
     */
    private webbridge.AndroidInterface androidInterface;
    private OnScrollChangedListener scrollChangedListener;

    public WmpWebView(Context context) {
        super(context);
        initialize();
    }

    public WmpWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize();
    }

    private void initialize() {
        WmpChromeClient wmpChromeClient = new WmpChromeClient(getContext());
        // Only a WmpWebViewActivity context turns on file upload; any other context leaves the
        // chrome client's default.
        if (getContext() instanceof WmpWebViewActivity) {
            wmpChromeClient.setFileUploadEnable(true);
        }
        this.progressChromeClient = wmpChromeClient;
        setWebChromeClient(wmpChromeClient);

        // This local shadows the field; the field is filled by the setWebViewClient override at
        // the end of this block, which also registers this view as the client's listener.
        WmpWebViewClient wmpWebViewClient = new WmpWebViewClient(this, getContext(), null);
        // The override set ends up holding every UrlAction.Type value.
        HashSet<urlaction.UrlAction.Type> overrideTypes = new HashSet<>();
        Collections.addAll(overrideTypes, urlaction.UrlAction.Type.values());
        overrideTypes.add(urlaction.UrlAction.Type.OPEN_DIALOG);
        wmpWebViewClient.setOverrideTypes(overrideTypes);
        setWebViewClient(wmpWebViewClient);

        // Without a WebViewHost context no bridges are added and the host never sees this view, so
        // pages get no JavaScript interfaces at all.
        if (getContext() instanceof webbridge.WebViewHost) {
            androidInterface = new webbridge.AndroidInterface(this);
            addJavascriptInterface(androidInterface, "WmpAndroidInterface");

            webbridge.WebViewHost parent = (webbridge.WebViewHost) getContext();
            parent.initSyncCookieWebView(this);

            addJavascriptInterface(new WmpWebviewInterface(this), "WmpWebviewInterface");

            WmpAppJavaInterface appInterface = new WmpAppJavaInterface(this);
            addJavascriptInterface(appInterface, appInterface.getJavaInterfaceName());

            WmpLoginJavaInterface loginJavaInterface = new WmpLoginJavaInterface(this);
            addJavascriptInterface(loginJavaInterface, loginJavaInterface.getJavaInterfaceName());

            WmpNavJavaInterface navJavaInterface = new WmpNavJavaInterface(this);
            addJavascriptInterface(navJavaInterface, navJavaInterface.getJavaInterfaceName());

            payment.PayInterfaceFactory payInterfaceFactory = new payment.PayInterfaceFactory(this);
            // The factory returns a plain Object; a null result or one of another type fails the
            // instanceof check, and no payment bridge is registered.
            Object object = payInterfaceFactory.newInstant();

            if (object instanceof WmpPayJavaScriptInterface) {
                WmpPayJavaScriptInterface payJavaInterface = (WmpPayJavaScriptInterface) object;
                addJavascriptInterface(payJavaInterface, payJavaInterface.getJavaInterfaceName());
            }
        }
    }

    public void activeProgress(boolean active) {
        if (progressChromeClient != null) {
            progressChromeClient.activeProgress(active);
        }
    }

    @Override
    public void destroy() {
        // Clears the chrome client and tells the web client about destruction before
        // super.destroy, while both can still reach the view.
        Logger.d(getClass().getName(), "destroy = " + progressChromeClient);

        if (progressChromeClient != null) {
            progressChromeClient.clear();
        }

        // A view built on a non-Activity context, such as an application context, skips the
        // client's activity-destroyed callback.
        if (wmpWebViewClient != null && getContext() instanceof Activity) {
            wmpWebViewClient.onActivityDestroyed((Activity) getContext());
        }

        super.destroy();
    }

    /**
     * Not registered by initialize; callers opt in, and as with any addJavascriptInterface call
     * the object is visible to pages loaded after this call.
     */
    public void enableWmpPurchaseInterface() {
        WmpPurchaseJavaInterface wmpPurchaseJavaInterface = new WmpPurchaseJavaInterface(this);
        addJavascriptInterface(wmpPurchaseJavaInterface, wmpPurchaseJavaInterface.getJavaInterfaceName());
    }

    public View getProgressBar() {
        return progressChromeClient != null ? progressChromeClient.getProgressBar() : null;
    }

    @Override
    public String getWebBackKeyScript() {
        // Delegates to the bridge registered as WmpAndroidInterface, if any.
        return (androidInterface != null) ? androidInterface.getBackScript() : null;
    }

    @Override
    public void onActivityPause() {
        super.onActivityPause();
        // Uses the same name under which WmpWebviewInterface was registered in initialize.
        callBaseInterfaceScript("WmpWebviewInterface", "setOnPause");
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // l and t are the new horizontal and vertical scroll origins; oldl and oldt the previous
        // ones.
        super.onScrollChanged(l, t, oldl, oldt);

        if (scrollChangedListener != null) {
            scrollChangedListener.onScrollChanged(l, t, oldl, oldt);
        }
    }

    @Override
    public void onActivityResume() {
        super.onActivityResume();
        callBaseInterfaceScript("WmpWebviewInterface", "setOnResume");
    }

    @Override
    public boolean onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Both clients get the result after the base class, and false is returned whatever they
        // did with it.
        super.onActivityResult(requestCode, resultCode, intent);

        if (wmpWebViewClient != null) {
            wmpWebViewClient.onActivityResult(requestCode, resultCode, intent);
        }

        if (progressChromeClient != null) {
            progressChromeClient.onActivityResult(requestCode, resultCode, intent);
        }

        return false;
    }

    // Forwards the page start to every registered JavaScript interface.
    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        Map map = getBaseInterfaces();
        // getBaseInterfaces gives a raw Map, so keys are cast to String and values to
        // BaseJavaInterface; a value of another type would throw ClassCastException, and null
        // values are skipped.
        for (String key : (Set<String>) map.keySet()) {
            BaseJavaInterface javaInterface = (BaseJavaInterface) map.get(key);
            if (javaInterface != null) {
                javaInterface.onPageStarted(view, url, favicon);
            }
        }
    }

    @Override
    public void reload() {
        super.reload();
        Logger.d(getClass().getName(), "reload url = " + getUrl());
    }

    @Override
    public void setFragment(Fragment fragment) {
        // Keeps the base view and both clients pointed at the same fragment.
        super.setFragment(fragment);

        if (wmpWebViewClient != null) {
            wmpWebViewClient.setFragment(fragment);
        }

        if (progressChromeClient != null) {
            progressChromeClient.setFragment(fragment);
        }
    }

    public void setMixedContentMode() {
        Logger.i(ApiCheckAppLoginInfo.TAG, "setMixedContentMode");
        WebSettings setting = getSettings();
        // Compatibility mode lets a secure page load some insecure subresources instead of
        // blocking all of them.
        setting.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);

        final CookieManager cookieManager = CookieManager.getInstance();
        // setAcceptCookie applies to the whole app's CookieManager, while third-party cookies are
        // enabled only for this view.
        cookieManager.setAcceptCookie(true);
        cookieManager.setAcceptThirdPartyCookies(this, true);
    }

    public void setOnPageFinish(WmpRefreshWebView wmpRefreshWebView) {
        Logger.d(TAG, "setOnPageFinish webChromeClient = " + progressChromeClient);
        Logger.d(TAG, "setOnPageFinish wmpWebViewClient = " + wmpWebViewClient);
        // Hands the same refresh view to both clients so each can signal it when a page finishes.
        if (progressChromeClient != null) {
            progressChromeClient.setOnPageFinish(wmpRefreshWebView);
        }

        if (wmpWebViewClient != null) {
            wmpWebViewClient.notifyPageFinish(wmpRefreshWebView);
        }
    }

    public void setOnProgressChanged(ProgressChromeClient.WebViewCallbacks viewCallbacks) {
        if (progressChromeClient != null) {
            progressChromeClient.setOnProgressChanged(viewCallbacks);
        }
    }

    public void setOnScrollChangedListener(OnScrollChangedListener listener) {
        this.scrollChangedListener = listener;
    }

    public void setProgressBar(View progress) {
        if (progressChromeClient != null) {
            progressChromeClient.setProgressBar(progress);
        }
    }

    public void setScreenOption() {
        Logger.i(ApiCheckAppLoginInfo.TAG, "setScreenOption");
        WebSettings setting = getSettings();
        // Pinch zoom is enabled while the on-screen zoom buttons stay hidden.
        setting.setBuiltInZoomControls(true);
        setting.setDisplayZoomControls(false);
        setting.setSupportZoom(true);
    }

    @Override
    public void setWebViewClient(WebViewClient client) {
        super.setWebViewClient(client);

        // Only a WmpWebViewClient is captured; setting any other client leaves the field on the
        // previous WmpWebViewClient, so forwarding keeps targeting it.
        if (client instanceof WmpWebViewClient) {
            wmpWebViewClient = (WmpWebViewClient) client;
            wmpWebViewClient.setWebClientListener(this);
        }
    }

    public void pageScrollTop() {
        // pageUp with true jumps to the top of the page rather than up by half a page.
        pageUp(true);
    }

    /**
     * Only one listener is kept; setting a new one replaces the old and null stops forwarding.
     */
    public interface OnScrollChangedListener {
        void onScrollChanged(int l, int t, int oldl, int oldt);
    }
}
