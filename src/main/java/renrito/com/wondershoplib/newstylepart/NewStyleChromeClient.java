/*
 * Chrome client that swallows console messages and hosts pop-up windows in the fragment's
 * container layout. A window request closes any existing child browser, creates a child web view
 * and adds it to the container. The new view is handed back through the transport message, and the
 * container is then shown. Closing a window closes the child browser again.
 */
package renrito.com.wondershoplib.newstylepart;

import android.os.Message;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import log.Logger;
import renrito.com.wondershoplib.controls.EventWebView;

final class NewStyleChromeClient extends WebChromeClient {
    final NewPrireDorFragment owner;

    NewStyleChromeClient(NewPrireDorFragment owner) {
        this.owner = owner;
    }

    @Override
    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        // Returning true marks each console message as handled, so none reaches the default
        // console logging.
        return true;
    }

    @Override
    public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
        Logger.d(NewPrireDorFragment.TAG, "onCreateWindow");
        // Only one child window is kept, so the previous one is closed first.
        NewPrireDorFragment.closeChildBrowser(this.owner);
        EventWebView wv = NewPrireDorFragment.createChildWebView(this.owner);
        NewPrireDorFragment.getContainerLayout(this.owner).addView(wv);
        ((WebView.WebViewTransport) resultMsg.obj).setWebView(wv);
        resultMsg.sendToTarget();
        NewPrireDorFragment.getContainerLayout(this.owner).setVisibility(View.VISIBLE);
        return true;
    }

    @Override
    public void onCloseWindow(WebView window) {
        super.onCloseWindow(window);
        Logger.d(NewPrireDorFragment.TAG, "onCloseWindow");
        NewPrireDorFragment.closeChildBrowser(this.owner);
    }
}
