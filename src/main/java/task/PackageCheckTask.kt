/*
 * The private constructor holds the mode. The five-argument constructor takes type from the
 * caller, while the four-argument one fixes it to TYPE_PLAY_STORE. run does nothing once the
 * fragment is closing; otherwise it reports a boolean through runScript or opens the store.
 */
package task

import app.scheme.SchemeUrls
import app.util2.ShortcutHelper
import app.util2.ViewUtils
import app.util4.AppUtil
import renrito.com.wondershoplib.WonderShopActivitiy
import renrito.com.wondershoplib.controls.EventWebView
import renrito.com.wondershoplib.fragments.ShopWebFragment

/**
 * [target] is a shortcut id (type 0) or a package name: type 0 tells the page whether the shortcut
 * exists, type 1 whether the package is installed; the four-argument form opens its store page.
 */
class PackageCheckTask private constructor(private val type: Int, private val fragment: ShopWebFragment, private val activity: WonderShopActivitiy,
                                           private val target: String, private val webView: EventWebView) : Runnable {

    /**
     * type 0 checks the shortcut, 2 opens the store, and any other value checks whether the app is
     * installed.
     */
    constructor(fragment: ShopWebFragment, activity: WonderShopActivitiy, target: String, webView: EventWebView, type: Int) : this(type, fragment, activity, target, webView)

    constructor(pkgName: String, activity: WonderShopActivitiy, webView: EventWebView, fragment: ShopWebFragment) : this(TYPE_PLAY_STORE, fragment, activity, pkgName, webView)

    override fun run() {
        if (fragment.isCloseFragment) return
        when (type) {
            0 -> ViewUtils.runScript(webView, "window.__WonderShopping.setShortcutExist('%s')".format(ShortcutHelper.isShortcutExist(activity, target)))
            // The store opens only when SchemeUrls.isSupportJavascript accepts the web view's
            // current URL; otherwise nothing happens.
            TYPE_PLAY_STORE -> if (SchemeUrls.isSupportJavascript(webView.url)) AppUtil.openAppInPlayStore(activity, target)
            else -> ViewUtils.runScript(webView, "window.__WonderShopping.setAppInstalled('%s')".format(AppUtil.isAppInstalled(activity, target)))
        }
    }

    companion object {
        private const val TYPE_PLAY_STORE = 2
    }
}
