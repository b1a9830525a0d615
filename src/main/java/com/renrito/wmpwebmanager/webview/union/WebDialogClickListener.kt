/*
 * Click handler for a dialog attached to a WebView. Action 0 moves the page to the furthest
 * history entry it can reach. Any other action loads a fixed page and then posts a WebViewTask
 * built with 1 to the view's queue.
 */
package com.renrito.wmpwebmanager.webview.union

import android.content.DialogInterface
import android.webkit.WebView
import app.task3.WebViewTask

class WebDialogClickListener(val webView: WebView, val action: Int) : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface?, i: Int) {
        if (action == 0) {
            // go back to the oldest history entry that can still be reached
            var count = webView.copyBackForwardList().size
            // Tries the largest step first. With 3 entries it checks -3, which is out of reach
            // from any index, and then -2; it stops at the first step that works, and moves
            // nowhere if none does.
            while (count > 0) {
                if (webView.canGoBackOrForward(count * (-1))) {
                    webView.goBackOrForward(count * (-1))
                    break
                }
                count--
            }
        } else {
            webView.loadUrl("http://mobile.vpay.co.kr/jsp/MISP/andown.jsp")
            val postTask = WebViewTask(webView, 1)
            webView.post(postTask)
        }
    }
}
