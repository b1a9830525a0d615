/*
 * WebView client events that an implementer can override selectively. URL overriding defaults to
 * false, and every other callback defaults to doing nothing.
 */
package web.contract

import android.graphics.Bitmap
import android.webkit.WebView

interface WebViewCallbacks {
    fun shouldOverrideUrlLoading(view: WebView?, url: String?) = false
    fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) = Unit
    fun onLoadResource(view: WebView?, url: String?) = Unit
    fun onPageFinished(view: WebView?, url: String?) = Unit
    fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) = Unit
    fun onProgressFinish(progressFinished: Boolean) = Unit
}
