package task

import android.webkit.ValueCallback
import renrito.com.wondershoplib.fragments.ShopWebFragment

/**
 * Result of the page's back-key script: unless the page answers "true" (it handled the key),
 * the web view goes back, or the activity closes when there is no history.
 */
class ScriptResultCallback(private val fragment: ShopWebFragment, private val kind: Int) : ValueCallback<String> {
    override fun onReceiveValue(result: String?) {
        if ("true" != result && !fragment.isCloseFragment) {
            if (fragment.mWebview.canGoBack()) {
                fragment.mWebview.goBack()
            } else {
                fragment.mActivity?.finish()
            }
        }
    }
}
