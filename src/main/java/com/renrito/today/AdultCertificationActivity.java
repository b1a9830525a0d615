/*
 * Shows an adult certification page in a web view that syncs cookies. onCreate sets the title,
 * using the "title" extra when present, and loads the url_guide page. It then turns on cookie
 * sync, installs a SyncWebViewClient and attaches the progress bar. onActivityResult handles
 * request code 0: on OK it finishes with success once the certification extra is "Y" and otherwise
 * loads the url_kcm page, while a cancel just finishes. Back always reports a cancel.
 */
package com.renrito.today;

import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.renrito.R;
import com.renrito.common.BaseAnimUpDownActivity;
import com.renrito.common.SessionManager;
import com.renrito.view.CommonTitleView;
import com.renrito.view.DefaultSyncCookieWebView;

public class AdultCertificationActivity extends BaseAnimUpDownActivity {

    DefaultSyncCookieWebView webView;
    private ProgressBar progressBar = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sync_cookie_webview);

        animationType = 2;
        webView = (DefaultSyncCookieWebView) findViewById(R.id.wb_synccookie);
        progressBar = (ProgressBar) findViewById(R.id.pb_cartwebview);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            CommonTitleView titleView = (CommonTitleView) findViewById(R.id.commonTitleView);
            titleView.setTitleText("성인인증");
            // A supplied title replaces the default title and also changes the right button type.
            if (bundle.getString("title") != null) {
                titleView.setTitleText(bundle.getString("title"));
                titleView.setButtonRightType(102);
            }
            String kcmUrl = bundle.getString("url_guide");
            // A null or empty url_guide leaves the web view without an initial page.
            if (kcmUrl != null && !kcmUrl.equals("")) {
                webView.loadUrl(kcmUrl);
            }
        }
        if (webView != null) {
            webView.setEnableSyncCookie(true);
            webView.setWebViewClient(new SyncWebViewClient(this));
            if (progressBar != null) {
                webView.setProgressBar(progressBar);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // The web view is removed from its parent before it is destroyed, and the field is cleared
        // so later code sees null; the parent is cast and used without a null check.
        if (webView != null) {
            // WebView를 부모 ViewGroup에서 제거
            ViewGroup rootLayout = (ViewGroup) webView.getParent();
            rootLayout.removeView(webView);
            // WebView를 초기화
            webView.setFocusable(true);
            webView.removeAllViews();
            webView.clearHistory();
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        getClass().getName();
        getClass().getName();
        getClass().getName();
        switch (requestCode) {
        case 0: // 성인인증 수신하여 처리한다.
            switch (resultCode) {
            case RESULT_OK:
                getClass().getName();
                new StringBuilder("UserInfo AdultCertificate Confirm = ")
                        .append(SessionManager.getInstance().getAdultCertStatus());
                // When the session status is 1 and data exists, the extra is forced to "Y" before
                // it is read back, so the session status overrides whatever value came in.
                if (1 == SessionManager.getInstance().getAdultCertStatus() && data != null) {
                    data.putExtra("KEY_ADULT_CERT", "Y");
                }
                // Starts as "N"; data without the extra turns it into null, which still does not
                // count as "Y". Example: null data keeps "N", and url_kcm is loaded.
                String adultCert = "N";
                if (data != null) {
                    adultCert = data.getStringExtra("KEY_ADULT_CERT");
                    if (adultCert != null) {
                        getClass().getName();
                        if ("Y".equals(adultCert)) {
                            // On success the same result intent is passed back to the caller.
                            setResult(RESULT_OK, data);
                            finish();
                        }
                    }
                }
                // Anything other than "Y" keeps the screen open and loads url_kcm from this
                // activity's own intent so the user can try again.
                if (!"Y".equals(adultCert)) {
                    if (getIntent() != null && getIntent().getExtras() != null) {
                        String kcmUrl = getIntent().getExtras().getString("url_kcm");
                        if (kcmUrl != null && !kcmUrl.equals("")) {
                            webView.loadUrl(kcmUrl);
                        }
                    }
                }
                break;
            case RESULT_CANCELED:
                // A cancelled child closes this screen too, without setting a result here.
                finish();
                break;
            default:
                break;
            }
            break;
        default:
            break;
        }
    }

    @Override
    public void onBackPressed() {
        // Reports a cancel before the base back handling closes the screen.
        setResult(RESULT_CANCELED);
        super.onBackPressed();
    }
}
