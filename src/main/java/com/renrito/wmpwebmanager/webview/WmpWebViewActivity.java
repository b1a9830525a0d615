/*
 * Shows a WmpWebView inside a pull-to-refresh wrapper and loads the page named by the launching or
 * any later intent, using POST when form data is attached. onCreate binds the layout, stores the
 * views in base-class fields and hands them to the native control handler before loading, because
 * loadIntentUrl needs the title view and the web view. A login-update broadcast receiver is
 * registered on the first load call that gets an intent and removed in onDestroy; a login update
 * either reloads the page at once or, in delay mode, is reserved until onResume. Permission
 * request code 10001 is routed to the payment bridge.
 */
package com.renrito.wmpwebmanager.webview;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingUtil;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.renrito.ServiceSite;
import com.renrito.LogHelper;
import com.renrito.network.api.userinfo.ApiCheckAppLoginInfo;
import com.renrito.wmpwebmanager.R;
import com.renrito.wmpwebmanager.webview.base.BaseWebViewActivity;
import com.renrito.wmpwebmanager.webview.javainterface.BaseJavaInterface;
import com.renrito.wmpwebmanager.webview.javainterface.WmpPayJavaScriptInterface;

import java.util.Iterator;
import java.util.Set;

import app.util3.AppConfig;
import log.Logger;
import databinding.WebActivityBinding;
import errordialog.ErrorDialog;
import listener.ReloadClickListener;
import manager.LoginManager;
import app.login.AppSession;
import weberror.WebErrorDialogHelper;

public class WmpWebViewActivity extends BaseWebViewActivity {
    public static final int FILE_CHOOSER_NORMAL_REQ_CODE = 1500;
    public static final int FILE_CHOOSER_LOLLIPOP_REQ_CODE = 1501;
    /**
     * Intent extra holding a Bundle; when present the URL is loaded by POST with the bundle's
     * entries as form fields.
     */
    public static final String KEY_LOAD_POST_DATA = "KEY_LOAD_POST_DATA";
    public static final String KEY_SHOW_TOP_BUTTON = "KEY_SHOW_TOP_BUTTON";
    public static final String KEY_HISTORY_BACK = "type_history_back";
    public static final int FLAG_LOG_IN_NONMEMBER = 11;
    public static final int FLAG_DETAIL_ADULT_CERTIFICATION = 1005;
    public static final String DEAL_ID = "param_dealid";
    protected FrameLayout webViewContainer;
    private final String tag = this.getClass().getName();
    /**
     * True once registration succeeded; it stops loadIntentUrl from registering twice across
     * onNewIntent calls and decides whether onDestroy unregisters.
     */
    private boolean receiverRegistered;
    /**
     * Set by the receiver in delay mode or by setLoginUpdateReservation, and consumed by onResume,
     * which reloads once and clears it.
     */
    private boolean loginUpdateReserved = false;
    /**
     * The wmpProgressBar view, kept apart from the base class's progressView and exposed through
     * getWmpProgressBar.
     */
    private View progressView2;

    private void loadIntentUrl(Intent intent) {
        if (intent != null) {
            String titleText = intent.getStringExtra("title");
            // The title is applied even when no URL follows.
            titleView.setTitleText(titleText);

            String url = intent.getStringExtra("url_string");
            if (!TextUtils.isEmpty(url)) {
                // For example a bundle with a = "1" and b = "x y" posts a=1&b=x%20y; pair order
                // follows the bundle's key set, and an empty bundle leaves data null but still
                // goes through postUrl.
                Bundle bundle = intent.getBundleExtra(KEY_LOAD_POST_DATA);
                if (bundle != null) {
                    Set<String> keys = bundle.keySet();
                    byte[] data = null;
                    if (keys != null) {
                        Iterator<String> iterator = keys.iterator();
                        if (iterator != null) {
                            StringBuilder sb = new StringBuilder();
                            while (iterator.hasNext()) {
                                String key = iterator.next();
                                // String.valueOf turns a null value into the text "null" rather
                                // than skipping the key.
                                sb.append(Uri.encode(key)).append("=").append(Uri.encode(String.valueOf(bundle.get(key))));
                                if (iterator.hasNext()) {
                                    sb.append("&");
                                }
                            }
                            String postParams = sb.toString();
                            if (!TextUtils.isEmpty(postParams)) {
                                Logger.d(ApiCheckAppLoginInfo.TAG, "post request param = " + postParams);
                                // Uri.encode output, plus the = and & separators, is plain ASCII,
                                // so the default charset does not change the bytes.
                                data = postParams.getBytes();
                            }
                        }
                    }
                    wmpWebView.postUrl(url, data);
                } else {
                    wmpWebView.loadUrl(url);
                }
            }

            // Retried on each intent until registration reports success.
            if (!receiverRegistered) {
                receiverRegistered = LoginManager.getInstance().registerLoginUpdateReceiver(this, loginUpdateReceiver);
            }
        }
    }

    public View getWmpProgressBar() {
        return progressView2;
    }

    @Override
    public void onBackPressed() {
        // The default back behaviour is passed as a callback instead of run here, so the base
        // class decides whether it happens.
        setOnBackPressedListener(() -> super.onBackPressed());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        WebActivityBinding bindingView = DataBindingUtil.setContentView(this, R.layout.web_activity);
        webViewContainer = bindingView.wmpWebViewMain;

        // set background color.
        String defaultBackgroundColor = AppSession.getInstance().getWebViewDefaultBackgroundColor();
        Logger.d(getClass().getName(), "webViewDefaultBackgroundColor = " + defaultBackgroundColor);
        if (!TextUtils.isEmpty(defaultBackgroundColor)) {
            // Color.parseColor throws IllegalArgumentException for a string it cannot parse, which
            // would stop onCreate here.
            webViewContainer.setBackgroundColor(Color.parseColor(defaultBackgroundColor));
        }

        titleView = bindingView.commonTitleView;
        setTitleViewType(getAnimationType());

        progressView2 = bindingView.wmpProgressBar;
        progressView = bindingView.progressBar;
        refreshWebView = bindingView.wmpRefreshWebView;
        // The web view is the refreshable view inside the wrapper, so the wrapper and the
        // base-class field share one instance.
        wmpWebView = refreshWebView.getRefreshableView();
        topButton = bindingView.topButton;

        // Must run after the views above are assigned, since it sets the title and loads into
        // wmpWebView.
        loadIntentUrl(getIntent());
        nativeControlHandler.setCommonTitleView(titleView);
        nativeControlHandler.setWmpRefreshWebView(refreshWebView);
        nativeControlHandler.setWmpWebView(wmpWebView);
        nativeControlHandler.setTopButton(topButton);

        showWebErrorFragmentDialog(wmpWebView);
    }

    @Override
    protected void onDestroy() {
        // Flag is reset before unregistering so a later check cannot try a second unregister.
        if (receiverRegistered) {
            receiverRegistered = false;
            LocalBroadcastManager.getInstance(this).unregisterReceiver(loginUpdateReceiver);
        }

        if (wmpWebView != null) {
            wmpWebView.clear();
        }

        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        loadIntentUrl(intent);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Code 10001 goes only to the bridge looked up by the name in the WmpPayInterfaceName
        // resource and never to super; any exception is logged and dropped.
        if (requestCode == 10001) {
            try {
                Resources resources = getResources();
                if (wmpWebView != null && resources != null) {
                    BaseJavaInterface baseInterface = wmpWebView.getBaseInterface(resources.getString(R.string.WmpPayInterfaceName));

                    if (baseInterface instanceof WmpPayJavaScriptInterface) {
                        WmpPayJavaScriptInterface wmpPayJavaScriptInterface = (WmpPayJavaScriptInterface) baseInterface;
                        wmpPayJavaScriptInterface.onRequestPermissionsResult(requestCode, permissions, grantResults);
                    }
                }
            } catch (Exception e) {
                Logger.printStackTrace(e);
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        Logger.d(getClass().getName(), "onResume isLoginUpdateReservation = " + loginUpdateReserved);

        // For example a login update arriving in delay mode sets the flag, and the page reloads
        // here once when the activity comes back.
        if (loginUpdateReserved) {
            WmpWebView wmpWebView = (WmpWebView) this.wmpWebView;
            if (wmpWebView != null) {
                wmpWebView.reload();
            }
            loginUpdateReserved = false;
        }
    }

    public void setLoginUpdateReservation(boolean isLoginUpdateReservation) {
        this.loginUpdateReserved = isLoginUpdateReservation;
    }

    public void setOnProgressChanged(ProgressChromeClient.WebViewCallbacks viewCallbacks) {
        Logger.d(getClass().getName(), "onProgressChanged = " + viewCallbacks);
        WmpWebView wmpWebView = (WmpWebView) this.wmpWebView;
        if (wmpWebView != null) {
            wmpWebView.setOnProgressChanged(viewCallbacks);
        }
    }

    public void showWebErrorFragmentDialog(WebView webView) {
        Logger.d(getClass().getName(), "showWebErrorFragmentDialog");

        // The cast throws ClassCastException if the title view is not a RelativeLayout.
        RelativeLayout titleView = (RelativeLayout) this.titleView;
        if (titleView != null) {
            int visible = titleView.getVisibility();
            Logger.d(getClass().getName(), "visible = " + visible);

            // The dialog appears only when the title bar is INVISIBLE or GONE; a visible title bar
            // means nothing is shown.
            if (visible != View.VISIBLE) {
                // The RENRITO variant uses the shared helper, and other variants build an
                // ErrorDialog whose reload listener targets the given web view.
                if (AppConfig.VARIANT_TYPE.equals(ServiceSite.RENRITO)) {
                    WebErrorDialogHelper.show(this, webView);
                } else {
                    new ErrorDialog.Builder()
                            .setOnReloadClickListener(new ReloadClickListener(webView, 1))
                            .setOnGoHomeClickListener(new com.google.android.exoplayer2.ui.b_2(this))
                            .create()
                            .show(getSupportFragmentManager(), null);
                }
            }
        }
    }

    /**
     * Reacts only to the login-update action from LoginManager; other actions and a null intent
     * are ignored.
     */
    private BroadcastReceiver loginUpdateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Logger.d(tag, "BroadcastReceiver context = " + context);
            Logger.d(tag, "BroadcastReceiver intent = " + intent);

            String action = intent != null ? intent.getAction() : null;
            LogHelper.log("BroadcastReceiver action = ", action, tag);

            if (action != null && action.equals(LoginManager.getInstance().getWmpLoginUpdateAction())) {
                // In delay mode, while loginUpdateDelayed is false, the reload is only reserved
                // for onResume; otherwise the page reloads now, or nothing happens if there is no
                // web view.
                if (isDelayUpdateLoginType() && !loginUpdateDelayed) {
                    loginUpdateReserved = true;
                } else if (wmpWebView != null) {
                    wmpWebView.reload();
                }
            }
        }
    };
}
