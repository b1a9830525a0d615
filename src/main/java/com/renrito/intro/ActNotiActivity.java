/*
 * Shows an event web page inside a refreshable web view. The title and URL come from the intent
 * extras. onCreate binds the views and wires a WebViewEventHandler, a refresh listener and the
 * native control handler, then applies the intent; onNewIntent applies a replacement intent the
 * same way. The handler is sent result, pause, resume and destroy callbacks. Back presses go
 * through a BackPressedListener, which can reach the default behaviour through performBackPressed.
 */
package com.renrito.intro;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.RequiresApi;

import com.renrito.R;
import com.renrito.widget.TopButton;
import com.renrito.wmpwebmanager.webview.WmpRefreshWebView;
import com.renrito.wmpwebmanager.webview.base.BaseWebViewActivity;
import com.renrito.wmpwebmanager.widget.CommonTitleView;

import a1.BackPressedListener;
import d4.RefreshListener;
import log.Logger;
import oa.LoginManager;
import p5.WebViewEventHandler;

/**
 * Web View 표시용 WEBVIEW Activity
 */
public class ActNotiActivity extends BaseWebViewActivity {
    /**
     * Created in onCreate; the null checks cover callbacks that arrive before it exists.
     */
    private WebViewEventHandler eventHandler;

    /**
     * Static entry point for helper objects; it needs wmpWebView, which onCreate assigns.
     */
    public static void reloadWebView(ActNotiActivity activity) {
        activity.wmpWebView.reload();
    }

    /**
     * The overridden onBackPressed no longer calls super, so this is the route to the default back
     * handling.
     */
    public static void performBackPressed(ActNotiActivity activity) {
        activity.superOnBackPressed();
    }

    /**
     * Relies on titleView, refreshWebView and nativeControlHandler being set, so it must run after
     * the view binding in onCreate.
     */
    private void setupFromIntent() {
        titleView.setTitleText("이벤트");

        int animationType = getAnimationType();
        setTitleViewType(animationType);
        // The cart button and cart title type are added only for a member who has no open user
        // activity.
        if (!LoginManager.getInstance().isNonmemberLoggedIn() && !LoginManager.getInstance().hasOpenUserActivity()) {
            if(null != titleView){
                titleView.setCartButton(this);
            }
            if (nativeControlHandler != null) {
                nativeControlHandler.setTitleCartType(true);
            }
        }

        Bundle bundle = getIntent().getExtras();
        if(bundle != null){
            bundle.getInt("open_cmd");

            String open_title = bundle.getString("title");

            // A null or empty "title" keeps the default "이벤트"; anything else is trimmed first.
            if(!TextUtils.isEmpty(open_title)){
                open_title = open_title.trim();

                titleView.setTitleText(open_title);
            }

            String open_url = bundle.getString("url_string");
            // With no "url_string" extra nothing is loaded, and the web view keeps its current
            // page.
            if (open_url != null) {
                open_url = open_url.trim();
                Logger.i("ActNotiActivity Load Url = "+open_url);
                refreshWebView.loadUrl(open_url);
            }

            // Pull-to-refresh is turned off only when extras are present; an intent without extras
            // leaves it as it was.
            refreshWebView.setEnabled(false);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (eventHandler != null) {
            eventHandler.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        setOnBackPressedListener(new BackPressedListener(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be inflated before the findViewById calls below can find anything.
        setContentView(R.layout.sync_cookie_refresh_webview);

        /**
         * titlebar 정의
         */
        titleView = (CommonTitleView) findViewById(R.id.commonTitleView);

        /**
         * view 정의
         */
        progressView = findViewById(R.id.pb_cartwebview);
        refreshWebView = (WmpRefreshWebView) findViewById(R.id.wb_synccookie);
        topButton = (TopButton) findViewById(R.id.bt_top);
        // The actual web view sits inside the refresh wrapper; the progress bar is attached to
        // that inner view.
        wmpWebView = refreshWebView.getRefreshableView();

        /**
         * 데이터 정의..
         */
        wmpWebView.setProgressBar(progressView);

        eventHandler = new WebViewEventHandler(this, wmpWebView);
        EventWebViewClient eventWebViewClient = eventHandler.getEventWebViewClient();
        // The finish listener is set only if the handler supplied a client.
        if (eventWebViewClient != null) {
            eventWebViewClient.setOnWebViewFinishListener(new WebViewFinishListener(this));
        }

        /**
         * listener 정의부분..
         */
        refreshWebView.setOnRefreshListener(new RefreshListener(this));


        /**
         * control handler setting
         */
        nativeControlHandler.setCommonTitleView(titleView);
        // The same views are handed to the native control handler so it can drive the title,
        // refresh and top button.
        nativeControlHandler.setWmpRefreshWebView(refreshWebView);
        nativeControlHandler.setWmpWebView(wmpWebView);
        nativeControlHandler.setTopButton(topButton);
        nativeControlHandler.setEnableTopButton(true);

        // Runs last because it reads the views and the handler set above.
        setupFromIntent();
    }

    @Override
    protected void onDestroy() {
        if (eventHandler != null) {
            eventHandler.onActivityDestroyed(this);
        }
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(final Intent intent) {
        super.onNewIntent(intent);
        // Without setIntent, getIntent in setupFromIntent would still return the old extras.
        setIntent(intent);
        setupFromIntent();
    }

    @RequiresApi(api = Build.VERSION_CODES.HONEYCOMB)
    @Override
    protected void onPause() {
        // The handler is told before super.onPause, and the web view is paused only after it.
        if (eventHandler != null) {
            eventHandler.onActivityPaused(this);
        }
        super.onPause();
        if (wmpWebView != null) {
            wmpWebView.onPause();
        }
    }

    @Override
    protected void onResume() {
        // Mirrors onPause: the handler is told first, and the web view resumes after
        // super.onResume.
        if (eventHandler != null) {
            eventHandler.onActivityResumed(this);
        }
        super.onResume();
        if (wmpWebView != null) {
            wmpWebView.onResume();
        }
    }

    private void superOnBackPressed() {
        super.onBackPressed();
    }
}
