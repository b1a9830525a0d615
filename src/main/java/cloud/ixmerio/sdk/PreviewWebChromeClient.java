/*
 * Silences page alert and confirm dialogs and forwards loading progress to the web view's listener
 * when one is set.
 */
package cloud.ixmerio.sdk;

import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

public final class PreviewWebChromeClient extends WebChromeClient {
    final IxmeRioPlayerPreviewWebView webView;

    PreviewWebChromeClient(IxmeRioPlayerPreviewWebView webView) {
        super();
        this.webView = webView;
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        // Confirming settles the dialog without showing it, so the page script resumes, and a
        // confirm receives true. Returning true tells the WebView the dialog was handled.
        if (result != null) result.confirm();
        return true;
    }

    @Override
    public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
        if (result != null) result.confirm();
        return true;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);

        // Reading the field once means the null check and the call use the same listener.
        IxmeRioPlayerPreviewWebView.PreviewPlayerListener listener = webView.listener;
        if (listener == null) return;

        listener.onWebViewLoadingProgressChanged(newProgress);
    }
}
