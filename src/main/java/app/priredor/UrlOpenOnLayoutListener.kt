/*
 * Opens a URL in the fragment's web view on its next global layout. It unregisters itself first so
 * it acts only once. If the observer is no longer alive or unregistering throws, the URL is not
 * opened, and a null or empty URL is ignored.
 */
package app.priredor

import android.view.ViewTreeObserver
import error.logger.LogHelper

class UrlOpenOnLayoutListener(
    private val fragment: ShopWebFragment,
    private val url: String?
) : ViewTreeObserver.OnGlobalLayoutListener {

    override
    fun onGlobalLayout() {
        try {
            fragment.mWebview.run {
                if (viewTreeObserver.isAlive == false) return
                viewTreeObserver.removeOnGlobalLayoutListener(this@UrlOpenOnLayoutListener)
            }
        } catch (ex: Exception) {
            LogHelper.except(ex)
            return
        }
        try {
            if (!url.isNullOrEmpty())
                fragment.__openUrl(url)
        } catch (ex: Exception) {
            LogHelper.except(ex)
        }
        return
    }

}
