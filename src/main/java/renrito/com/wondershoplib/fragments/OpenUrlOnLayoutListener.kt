/*
 * One-shot global-layout listener. On a layout pass of the fragment's mWebview, it removes itself
 * and opens the scheme's URL through the fragment, so loading waits until the WebView has been
 * laid out. A null or empty URL opens nothing, and exceptions are logged.
 */
package renrito.com.wondershoplib.fragments

import android.view.ViewTreeObserver
import error.logger.LogHelper
import renrito.com.wondershoplib.data.SchemeData

class OpenUrlOnLayoutListener : ViewTreeObserver.OnGlobalLayoutListener {
    private val fragment: ShopWebFragment
    private val schemeData: SchemeData
    internal constructor(fragment: ShopWebFragment, schemeData: SchemeData) {
        this.fragment = fragment
        this.schemeData = schemeData
    }
    override fun onGlobalLayout() {
        try
        {
            // If the observer is no longer alive, the listener is not removed and the URL is not
            // opened on this pass.
            if (fragment.mWebview.viewTreeObserver.isAlive) {
                fragment.mWebview.viewTreeObserver.removeOnGlobalLayoutListener(this)
                val url = schemeData.url
                if (!url.isNullOrEmpty()) {
                    fragment.openUrl(schemeData.url!!)
                }
            }
        } catch (e1: Exception) {
            LogHelper.except(e1)
        }
    }
}
