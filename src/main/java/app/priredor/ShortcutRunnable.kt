/*
 * Checks or acts on a shortcut or app for a ShopWebFragment and, for the checks, reports the
 * result to the page. Type 0 asks whether a shortcut exists, type 1 opens the app's store page,
 * and any other type asks whether the app is installed. Both checks pass their answer to
 * window.__WonderShopping through ViewUtils.runScript.
 */
package app.priredor

import app.scheme.SchemeUrls
import app.util2.ShortcutHelper
import app.util2.ViewUtils
import app.util4.AppUtil
import renrito.com.wondershoplib.WonderShopActivitiy
import renrito.com.wondershoplib.controls.EventWebView

// target holds a shortcut id (type 0) or a package name (other types)
class ShortcutRunnable private constructor(private val type: Int, private val fragment: ShopWebFragment, private val activity: WonderShopActivitiy, private val target: String,
                                         private val webView: EventWebView) : Runnable {
    /**
     * Takes the type explicitly; with 0, target must be a shortcut id.
     */
    constructor(fragment: ShopWebFragment, activity: WonderShopActivitiy, target: String, webView: EventWebView, type: Int) : this(type, fragment, activity, target, webView) {}

    /**
     * Always uses type 1, so the package name is opened in the store.
     */
    constructor(pkgName: String, activity: WonderShopActivitiy, webView: EventWebView, wonderFragment: ShopWebFragment) : this(1, wonderFragment, activity, pkgName, webView) {}

    override fun run() {
        when (type) {
            0 -> if (!fragment.isCloseFragment) {
                // The Boolean becomes "true" or "false" and is quoted into the call, e.g.
                // setShortcutExist('true').
                var res = java.lang.Boolean.toString(ShortcutHelper.isShortcutExist(activity, target))
                res = java.lang.String.format("window.__WonderShopping.setShortcutExist('%s')", res)
                ViewUtils.runScript(webView, res)
            }
            // Type 1 does nothing when the fragment is closed or when SchemeUrls does not support
            // JavaScript for the web view's current URL.
            1 -> if (fragment.isCloseFragment|| !SchemeUrls.isSupportJavascript(webView.url))
            else AppUtil.openAppInPlayStore(activity, target)
            else -> if (fragment.isCloseFragment)
                 else{
                var res = java.lang.Boolean.toString(AppUtil.isAppInstalled(activity, target))
                res = java.lang.String.format("window.__WonderShopping.setAppInstalled('%s')", res)
                ViewUtils.runScript(webView, res)
            }
        }
    }
}
