/*
 * Tells the web view's listener when a page finishes loading, after ErrorWebViewClient's own
 * handling.
 */
package cloud.ixmerio.sdk;

import android.webkit.WebView;

import app.webview.ErrorWebViewClient;

public final class PreviewWebViewClient extends ErrorWebViewClient {
    final IxmeRioPlayerPreviewWebView webView;

    PreviewWebViewClient(IxmeRioPlayerPreviewWebView webView) {
        super();
        this.webView = webView;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);

        IxmeRioPlayerPreviewWebView.PreviewPlayerListener listener = webView.listener;
        // With no listener set the event is dropped and is not replayed to one set later.
        if (listener == null) return;

        listener.onWebViewPageFinished();
    }
}
