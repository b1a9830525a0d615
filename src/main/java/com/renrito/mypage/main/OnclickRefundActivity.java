/*
 * Shows a web page in a web view under a title bar, with a button that scrolls the page back to
 * the top. The title and the URL come from intent extras. A missing or empty extra keeps the
 * default title or leaves the page unloaded.
 */
package com.renrito.mypage.main;

import android.os.Bundle;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ProgressBar;

import com.renrito.R;
import com.renrito.common.BaseActivity;
import com.renrito.view.CommonTitleView;
import com.renrito.view.DefaultSyncCookieWebView;

public class OnclickRefundActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sync_cookie_webview);
        CommonTitleView commonTitleView = (CommonTitleView) findViewById(R.id.commonTitleView);
        commonTitleView.setTitleText("원클릭 교환반품");
        commonTitleView.setButtonLeftType(1);
        ProgressBar progressBar = (ProgressBar) findViewById(R.id.pb_cartwebview);
        DefaultSyncCookieWebView defaultSyncCookieWebView = (DefaultSyncCookieWebView) findViewById(R.id.wb_synccookie);
        defaultSyncCookieWebView.setProgressBar(progressBar);
        defaultSyncCookieWebView.setEnableSyncCookie(false);
        // A plain WebViewClient makes the web view load followed links itself instead of passing
        // them to another app.
        defaultSyncCookieWebView.setWebViewClient(new WebViewClient());
        Button bt_top = (Button) findViewById(R.id.bt_top);
        // The button and the web view are wired both ways: the button's listener scrolls the web
        // view, and the web view's scroll listener gets the button.
        bt_top.setOnClickListener(new ScrollToTopListener(this, defaultSyncCookieWebView));
        defaultSyncCookieWebView.setOnScrollChangedListener(new ScrollChangedListener(this, bt_top));
        if (getIntent() != null) {
            String str = getIntent().getStringExtra("INTENT_NAME_ON_CLICK_REFUND_TITLE");
            // Null and empty titles both keep the default text set above; only a non-empty extra
            // replaces it.
            if (!(str == null || "".equals(str))) {
                commonTitleView.setTitleText(str);
            }
            str = getIntent().getStringExtra("INTENT_NAME_ON_CLICK_REFUND_URL");
            // Without a non-empty URL extra, nothing is loaded into the web view.
            if (!(str == null || "".equals(str))) {
                defaultSyncCookieWebView.loadUrl(str);
            }
        }
    }
}
