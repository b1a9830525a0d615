/*
 * Reads display flags from the launching intent, builds a WebViewFragmentManager on the
 * wmp_web_view_main container, and hands most WebViewHost calls to that manager. Each delegating
 * method null-checks its target first and gives back false, null or nothing when the target is
 * absent, so callers get a neutral answer instead of an exception. Web events and deep links go to
 * the callback taken from AppSession, and native control requests go to a NativeControlHandler;
 * both are set up in onCreate. Activity results round-trip through the current web view: an open
 * script is recorded on it before launch, and the result is handed to whichever web view is
 * current when it returns.
 */
package com.renrito.wmpwebmanager.webview.base;

import webhost.OnBackPressedListener;
import webhost.WebViewHost;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import com.renrito.GaLogger;
import com.renrito.data.Event;
import com.renrito.widget.TopButton;
import com.renrito.wmpwebmanager.BaseActivity;
import com.renrito.wmpwebmanager.R;
import com.renrito.wmpwebmanager.webview.DeliveryDelegate;
import com.renrito.wmpwebmanager.webview.DeliveryWebViewActivity;
import com.renrito.wmpwebmanager.webview.WebViewCallbackListener;
import com.renrito.wmpwebmanager.webview.WebViewEventListener;
import com.renrito.wmpwebmanager.webview.WmpRefreshWebView;
import com.renrito.wmpwebmanager.webview.WmpWebView;
import com.renrito.wmpwebmanager.webview.javainterface.BaseJavaInterface;
import com.renrito.wmpwebmanager.webview.javainterface.IntentScriptHelper;
import com.renrito.wmpwebmanager.widget.CommonTitleView;

import log.Logger;
import applink.AppLinkListener;
import applink.FragmentSpec;

import webfragment.NativeControlHandler;
import webfragment.WebViewFragmentManager;

import titleview.TitleViewHelper;

import app.login.AppSession;

/**
 * Host activity that forwards web view fragment work to WebViewFragmentManager, events and deep
 * links to the delegate from AppSession, and native control calls to NativeControlHandler.
 */
public class BaseWebViewActivity extends BaseActivity implements WebViewHost,
        WebViewEventListener, WebViewCallbackListener, AppLinkListener {
    /**
     * Created in onCreate, so before that point every delegating method below takes its fallback
     * branch.
     */
    private WebViewFragmentManager webViewFragmentManager;
    /**
     * Null-checked at each use here, in onResume, onPause and as the fallback in
     * getCurrentWebView.
     */
    protected WmpWebView wmpWebView;
    public WmpRefreshWebView refreshWebView;
    protected View progressView;
    protected CommonTitleView titleView;
    protected TopButton topButton;
    public static final String KEY_LOAD_URL = "url_string";
    public static final String KEY_TITLE_NAME = "title";
    /**
     * Bundle.getBoolean yields false for a missing key, so an intent without these extras leaves
     * history back, screen option and swipe refresh all off.
     */
    public static final String KEY_HISTORY_BACK = "type_history_back";
    private boolean historyBackEnabled = false;
    public static final String KEY_SCREEN_OPTION = "screen_option";
    private boolean screenOptionEnabled = false;
    public static final String KEY_SWIPE_REFRESH = "swipe_refresh";
    protected boolean swipeRefreshEnabled = false;

    /**
     * onCreate sets this to true through the setter, so the false initializer only holds before
     * creation.
     */
    private boolean delayUpdateLoginType = false;
    protected DeliveryDelegate webCommandCallback;
    protected NativeControlHandler nativeControlHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read once per creation; a callback replaced in AppSession later is not seen by this
        // activity.
        webCommandCallback = AppSession.getInstance().getWebCommandCallback();

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            historyBackEnabled = extras.getBoolean(KEY_HISTORY_BACK);
            screenOptionEnabled = extras.getBoolean(KEY_SCREEN_OPTION);
            swipeRefreshEnabled = extras.getBoolean(KEY_SWIPE_REFRESH);
            // The flag is applied only if refreshWebView is already assigned at this point;
            // otherwise it is just kept in swipeRefreshEnabled.
            if (refreshWebView != null) {
                refreshWebView.setEnabled(swipeRefreshEnabled);
            }
        }
        // The flags parsed above are handed to the manager right after it is built, so parsing
        // must come first.
        webViewFragmentManager = new WebViewFragmentManager(this, R.id.wmp_web_view_main);
        webViewFragmentManager.setEnableHistoryBack(historyBackEnabled);
        webViewFragmentManager.setEnableScreenOption(screenOptionEnabled);
        // Goes through the setter rather than the field so the change is also logged.
        setDelayUpdateLoginType(true);
        nativeControlHandler = new NativeControlHandler();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only the activity's own web view is told about resume and pause, not the fragment web
        // views held by the manager.
        if (wmpWebView != null) wmpWebView.onActivityResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (wmpWebView != null) wmpWebView.onActivityPause();
    }

    /**
     * Returns false when the manager does not exist yet, the same result as a refused add.
     */
    @Override
    public boolean addWebViewFragment(String url) {
        if (webViewFragmentManager != null) {
            return webViewFragmentManager.addWebViewFragment(url);
        }
        return false;
    }

    @Override
    public boolean addWebViewFragment(FragmentSpec.Config config) {
        if (webViewFragmentManager != null) {
            return webViewFragmentManager.addWebViewFragment(config);
        }
        return false;
    }

    @Override
    public void removeWebViewFragment(WebView webView) {
        if (webViewFragmentManager != null) {
            webViewFragmentManager.removeWebViewFragment(webView);
        }
    }

    @Override
    public boolean canGoHistoryBack() {
        if (webViewFragmentManager != null) {
            return webViewFragmentManager.canGoHistoryBack();
        }
        return false;
    }

    @Override
    public boolean canGoBack() {
        if (webViewFragmentManager != null) {
            return webViewFragmentManager.canGoBack();
        }
        return false;
    }

    @Override
    public void setEnableHistoryBack(boolean enabled) {
        if (webViewFragmentManager != null) {
            webViewFragmentManager.setEnableHistoryBack(enabled);
        }
    }

    @Override
    public WebView getCurrentWebView() {
        // Falls back to the activity's own web view when the fragment manager has none
        WebView webView = wmpWebView;
        // Example: if the manager returns null and wmpWebView is also null, the method returns
        // null, so callers must handle that.
        if (webViewFragmentManager != null) {
            WebView tmp = webViewFragmentManager.getCurrentWebView();
            if (tmp != null) webView = tmp;
        }
        Logger.i(BaseJavaInterface.TAG, "getCurrentWebView = " + webView);
        return webView;
    }

    @Override
    public Fragment getCurrentWmpWebViewFragment() {
        if (webViewFragmentManager != null) {
            return webViewFragmentManager.getCurrentWmpWebViewFragment();
        }
        return null;
    }

    public WmpWebView getWmpWebView() {
        return wmpWebView;
    }

    @Override
    public void initSyncCookieWebView(WebView webView) {
        if (webViewFragmentManager != null) {
            webViewFragmentManager.initSyncCookieWebView(webView);
        }
    }

    @Override
    public void updateCurrentWebView(WebView webView, boolean isLoad) {
        if (webViewFragmentManager != null) {
            webViewFragmentManager.updateCurrentWebView(webView, isLoad);
        }
    }

    @Override
    public void setOnBackPressedListener(OnBackPressedListener listener) {
        if (webViewFragmentManager != null) {
            webViewFragmentManager.setOnBackPressedListener(listener);
        }
    }

    /**
     * The boxed Boolean arguments are passed on unchanged, so null values reach the handler as
     * they are.
     */
    @Override
    public void onNativeControl(Boolean isShow, Boolean isOpenPopup, Boolean isDeletePopup,
                                Boolean isUpScroll, String windowName, Boolean isDeleteUrl, Boolean isOpenFront) {
        if (nativeControlHandler != null) {
            nativeControlHandler.onNativeControl(isShow, isOpenPopup, isDeletePopup, isUpScroll, windowName, isDeleteUrl, isOpenFront);
        }
    }

    @Override
    public void onEvent(Context context, Event event) {
        // With no callback the event is silently dropped.
        if(webCommandCallback != null)
            webCommandCallback.onEvent(context, event);
    }

    public void setVisibleProgress(boolean visible) {
        Logger.i(BaseJavaInterface.TAG, "setVisibleProgress visible = " + visible);
        // Asks the manager directly instead of calling getCurrentWebView, so there is no fallback
        // to wmpWebView here; the local progressView also hides the field of the same name.
        if (webViewFragmentManager != null) {
            WebView webView = webViewFragmentManager.getCurrentWebView();
            // Nothing happens when the current view is not a WmpWebView or has no progress bar.
            if (webView instanceof WmpWebView) {
                View progressView = ((WmpWebView) webView).getProgressBar();
                if (progressView != null)
                    progressView.setVisibility(visible ? View.VISIBLE : View.GONE);
            }
        }

    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        Logger.i(BaseJavaInterface.TAG, "startActivityForResult requestCode = " + requestCode);
        // Runs before the super call so the script is attached to the web view before the other
        // activity starts; the web view passed may be null.
        IntentScriptHelper.putIntentOpenScript(getCurrentWebView(), intent, requestCode);
        super.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Looked up again at result time, so if the current fragment changed while the other
        // activity was open, the result goes to the new current web view.
        WebView webView = getCurrentWebView();
        if (webView instanceof WmpWebView) {
            ((WmpWebView) webView).onActivityResult_2(requestCode, resultCode, data);
        }
    }

    @Override
    public boolean startAppDeepLink(Context context, Fragment fragment, DeliveryWebViewActivity.PageType pageType, String deepLink) {
        // false tells the caller the deep link was not handled because no callback exists.
        if(webCommandCallback != null)
            return webCommandCallback.startAppDeepLink(context, fragment, pageType, deepLink);

        return false;
    }

    protected void setTitleViewType(int type) {
        // titleView is passed without a null check, so any handling of a missing title view is up
        // to TitleViewHelper.
        TitleViewHelper.setTileViewType(titleView, type);
    }

    public boolean isDelayUpdateLoginType() {
        return delayUpdateLoginType;
    }

    public void setDelayUpdateLoginType(boolean delayUpdateLoginType) {
        // The runtime class name is logged, so each subclass shows up under its own name.
        GaLogger.log("setDelayUpdateLoginType = ", delayUpdateLoginType, getClass().getName());
        this.delayUpdateLoginType = delayUpdateLoginType;
    }
}
