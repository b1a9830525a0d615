/*
 * Extends ErrorWebViewClient for the player screen and keeps a reference to the activity it
 * reports to for as long as the client exists.
 */
package cloud.ixmerio.sdk;

import android.webkit.WebView;

import app.webview.ErrorWebViewClient;

/**
 * 페이지 로드가 끝나면 IxmeRioPlayerActivity 에 알리는 WebViewClient 입니다.
 */
public final class IxmeRioPlayerWebViewClient extends ErrorWebViewClient {

    final IxmeRioPlayerActivity activity;

    IxmeRioPlayerWebViewClient(IxmeRioPlayerActivity activity){
        this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView webView, String url) {
        // The superclass runs first, so its page-finished handling is complete before the activity
        // reacts.
        super.onPageFinished(webView, url);
        activity.onWebViewPageFinished();
    }
}
