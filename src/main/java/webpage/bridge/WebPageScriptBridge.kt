/*
 * Exposes one object to page JavaScript and fans each page call out to registered ScriptListeners
 * in registration order. Most calls stop at the first listener that returns true, so the earliest
 * listener willing to handle a call wins. A few calls use other rules: checkRootDevice reaches
 * every listener that supports root checks, receiveString reaches every listener, and
 * getWebViewType asks only the first. Access tokens from the page are cached here, persisted, and
 * then broadcast. NoOpScriptListener lets callers override only what they need, as the one-shot
 * listeners in PullToRefreshable do.
 */
package webpage.bridge

import android.webkit.JavascriptInterface
import app.scheme.SchemeUrls
import app.util2.PreferenceStore
import constants.AppKeys
import error.logger.LogHelper
import java.util.Vector

class WebPageScriptBridge {
    /**
     * Registration order is dispatch order, so a listener added earlier gets the first chance to
     * claim a call; addScriptListener keeps entries unique.
     */
    private val listeners = Vector<ScriptListener>()
    /**
     * Last token passed in by the page; it starts as null and is compared against to skip repeat
     * notifications.
     */
    private var accessToken: String? = null

    /**
     * Matches by equals, not identity, so a listener equal to one already registered counts as
     * present; the result is -1 when none matches.
     */
    private fun indexOfListener(scriptListener: ScriptListener): Int {
        return listeners.indexOfFirst { it == scriptListener }
    }

    /**
     * A null token neither persists nor notifies. A non-null token is stored under
     * AppKeys.AUTH_TOKEN only when the preference store exists and the token is not
     * SchemeUrls.UNDEFINED, yet listeners are told about it in either case.
     */
    private fun notifyAccessTokenChanged(token: String?) {
        token?.let { accessToken ->
            if (PreferenceStore.getInstance() != null && SchemeUrls.UNDEFINED != accessToken) {
                PreferenceStore.getInstance()?.put(AppKeys.AUTH_TOKEN, accessToken)
            }

            // Every listener is notified; onChangedAccessToken returns nothing, so no listener can
            // end the loop early.
            try {
                var i = 0
                while (i < listeners.size) {
                    val listener = listeners[i]
                    listener?.onChangedAccessToken(accessToken)
                    i++
                }
            } catch (e: ArrayIndexOutOfBoundsException) {
                LogHelper.except(e)
            } catch (e: NullPointerException) {
                LogHelper.except(e)
            }
        }
    }

    /**
     * Synchronized with removeScriptListener so the lookup and the add happen as one step; adding
     * a listener that is already present changes nothing, so each listener sees each call at most
     * once.
     */
    @Synchronized
    fun addScriptListener(scriptListener: ScriptListener) {
        if (indexOfListener(scriptListener) == -1) {
            listeners.add(scriptListener)
        }
    }

    /**
     * First-claim dispatch: with listeners [A returns false, B returns true, C], A and B see the
     * script and C does not. If no listener returns true, the call ends with no effect and nothing
     * is reported to the page.
     */
    @JavascriptInterface
    fun castScript(script: String) {
        try {
            var i = 0
            while (i < listeners.size) {
                val listener = listeners[i]
                if (listener.castScript(script)) {
                    break
                }
                i++
            }
        } catch (e: ArrayIndexOutOfBoundsException) {
            LogHelper.except(e)
        } catch (e: NullPointerException) {
            LogHelper.except(e)
        }
    }

    /**
     * Not first-claim: every listener whose isSupportRootCheck is true receives the callback name,
     * and the others are skipped without being called.
     */
    @JavascriptInterface
    fun checkRootDevice(callbackFunction: String) {
        try {
            var i = 0
            while (i < listeners.size) {
                val listener = listeners[i]
                if (listener.isSupportRootCheck()) {
                    listener.checkRootDevice(callbackFunction)
                }
                i++
            }
        } catch (e: ArrayIndexOutOfBoundsException) {
            LogHelper.except(e)
        } catch (e: NullPointerException) {
            LogHelper.except(e)
        }
    }

    /**
     * The four strings are passed through unchanged to each listener in turn until one returns
     * true.
     */
    @JavascriptInterface
    fun createCustomShortcut(shortCutId: String, label: String, launchUri: String, iconUri: String) {
        try {
            var i = 0
            while (i < listeners.size) {
                val listener = listeners[i]
                if (listener.createCustomShortcut(shortCutId, label, launchUri, iconUri)) {
                    break
                }
                i++
            }
        } catch (e: ArrayIndexOutOfBoundsException) {
            LogHelper.except(e)
        } catch (e: NullPointerException) {
            LogHelper.except(e)
        }
    }

    @JavascriptInterface
    fun createShortcut() {
        try {
            var i = 0
            while (i < listeners.size) {
                val listener = listeners[i]
                if (listener.createShortcut()) {
                    break
                }
                i++
            }
        } catch (e: ArrayIndexOutOfBoundsException) {
            LogHelper.except(e)
        } catch (e: NullPointerException) {
            LogHelper.except(e)
        }
    }

    /**
     * Catches any Exception, not only index and null errors, so a runtime error thrown inside a
     * listener is logged instead of reaching the page.
     */
    @JavascriptInterface
    fun disableZoom() {
        try {
            var i = 0
            while (i < listeners.size) {
                val listener = listeners[i]
                if (listener.disableZoom()) {
                    break
                }
                i++
            }
        } catch (e: Exception) {
            LogHelper.except(e)
        }
    }

    @JavascriptInterface
    fun enableZoom() {
        try {
            var i = 0
            while (i < listeners.size) {
                val listener = listeners[i]
                if (listener.enableZoom()) {
                    break
                }
                i++
            }
        } catch (e: Exception) {
            LogHelper.except(e)
        }
    }

    /**
     * Returns nothing to the page; the listener's Boolean only decides whether dispatch stops at
     * that listener.
     */
    @JavascriptInterface
    fun getDeviceUUID() {
        try {
            var i = 0
            while (i < listeners.size) {
                val listener = listeners[i]
                if (listener.getDeviceUUID()) {
                    break
                }
                i++
            }
        } catch (e: Exception) {
            LogHelper.except(e)
        }
    }

    /**
     * The only bridge call that hands a value back to the page. It asks just the first-registered
     * listener and returns 0 when there are none or a caught error occurs; NoOpScriptListener also
     * returns 0, so the page cannot tell these cases apart.
     */
    @JavascriptInterface
    fun getWebViewType(): Int {
        try {
            if (listeners.isNotEmpty()) {
                val listener = listeners[0]
                return listener.getWebViewType()
            }
        } catch (e: ArrayIndexOutOfBoundsException) {
            LogHelper.except(e)
        } catch (e: NullPointerException) {
            LogHelper.except(e)
        }
        return 0
    }

    @JavascriptInterface
    fun getWifiConnected() {
        try {
            var i = 0
            while (i < listeners.size) {
                val listener = listeners[i]
                if (listener.getWifiConnected()) {
                    break
                }
                i++
            }
        } catch (e: ArrayIndexOutOfBoundsException) {
            LogHelper.except(e)
        } catch (e: NullPointerException) {
            LogHelper.except(e)
        }
    }

    /**
     * Same first-claim rule as castScript, with the package name passed as given.
     */
    @JavascriptInterface
    fun isAppInstalled(pkgName: String) {
        try {
            var i = 0
            while (i < listeners.size) {
                val listener = listeners[i]
                if (listener.isAppInstalled(pkgName)) {
                    break
                }
                i++
            }
        } catch (e: Exception) {
            LogHelper.except(e)
        }
    }

    @JavascriptInterface
    fun isShortcutExist(shortCutId: String) {
        try {
            var i = 0
            while (i < listeners.size) {
                val listener = listeners[i]
                if (listener.isShortcutExist(shortCutId)) {
                    break
                }
                i++
            }
        } catch (e: ArrayIndexOutOfBoundsException) {
            LogHelper.except(e)
        } catch (e: NullPointerException) {
            LogHelper.except(e)
        }
    }

    @JavascriptInterface
    fun notifyVideoEnd() {
        try {
            var i = 0
            while (i < listeners.size) {
                val listener = listeners[i]
                if (listener.notifyVideoEnd()) {
                    break
                }
                i++
            }
        } catch (e: ArrayIndexOutOfBoundsException) {
            LogHelper.except(e)
        } catch (e: NullPointerException) {
            LogHelper.except(e)
        }
    }

    @JavascriptInterface
    fun onClickLoginPage() {
        try {
            var i = 0
            while (i < listeners.size) {
                val listener = listeners[i]
                if (listener.onClickLoginPage()) {
                    break
                }
                i++
            }
        } catch (e: ArrayIndexOutOfBoundsException) {
            LogHelper.except(e)
        } catch (e: NullPointerException) {
            LogHelper.except(e)
        }
    }

    @JavascriptInterface
    fun onProductSelectedOnTop(jsonData: String) {
        try {
            var i = 0
            while (i < listeners.size) {
                val listener = listeners[i]
                if (listener.onProductSelectedOnTop(jsonData)) {
                    break
                }
                i++
            }
        } catch (e: ArrayIndexOutOfBoundsException) {
            LogHelper.except(e)
        } catch (e: NullPointerException) {
            LogHelper.except(e)
        }
    }

    @JavascriptInterface
    fun openPlayStore(pkgName: String) {
        try {
            var i = 0
            while (i < listeners.size) {
                val listener = listeners[i]
                if (listener.openPlayStore(pkgName)) {
                    break
                }
                i++
            }
        } catch (e: Exception) {
            LogHelper.except(e)
        }
    }

    /**
     * Broadcast with no claiming: each listener gets the value, which is how the pending queries
     * from PullToRefreshable receive their answers.
     */
    @JavascriptInterface
    fun receiveString(value: String) {
        try {
            // Size is re-read each pass, since listeners may remove themselves here.
            var i = 0
            while (i < listeners.size) {
                val listener = listeners[i]
                listener.onReceiveValue(value)
                // The index moves on only if the same listener still sits at i. Example: with [A,
                // B], A removes itself, the list becomes [B] and i stays 0, so B gets the value
                // next instead of being skipped.
                if (i < listeners.size && listeners[i] === listener) {
                    i++
                }
            }
        } catch (e: ArrayIndexOutOfBoundsException) {
            LogHelper.except(e)
        } catch (e: NullPointerException) {
            LogHelper.except(e)
        }
    }

    @JavascriptInterface
    fun reloadTourWebView() {
        try {
            var i = 0
            while (i < listeners.size) {
                val listener = listeners[i]
                if (listener.reloadTourWebView()) {
                    break
                }
                i++
            }
        } catch (e: Exception) {
            LogHelper.except(e)
        }
    }

    /**
     * Removing an absent listener does nothing. Only one entry is removed, which is enough because
     * addScriptListener never stores duplicates.
     */
    @Synchronized
    fun removeScriptListener(scriptListener: ScriptListener) {
        val index = indexOfListener(scriptListener)
        if (index >= 0) {
            listeners.removeAt(index)
        }
    }

    /**
     * A token equal to the cached one is ignored. Null always passes this check, clears the cache,
     * and is then dropped by notifyAccessTokenChanged. Example: "abc", "abc" notifies once; "abc",
     * null, "abc" notifies twice.
     */
    @JavascriptInterface
    fun saveAuth(accessToken: String?) {
        if (accessToken != null && accessToken == this.accessToken) {
            return
        }
        this.accessToken = accessToken
        notifyAccessTokenChanged(accessToken)
    }

    @JavascriptInterface
    fun sendLatestSeeProduct(jsonText: String) {
        try {
            var i = 0
            while (i < listeners.size) {
                val listener = listeners[i]
                if (listener.sendLatestSeeProduct(jsonText)) {
                    break
                }
                i++
            }
        } catch (e: Exception) {
            LogHelper.except(e)
        }
    }

    /**
     * Behaves exactly like saveAuth and shares the same cache, so a token sent through one and
     * then repeated through the other is notified only once.
     */
    @JavascriptInterface
    fun setAccessToken(accessToken: String?) {
        if (accessToken != null && accessToken == this.accessToken) {
            return
        }
        this.accessToken = accessToken
        notifyAccessTokenChanged(accessToken)
    }

    @JavascriptInterface
    fun setBackKeyCallbackScript(script: String) {
        try {
            var i = 0
            while (i < listeners.size) {
                val listener = listeners[i]
                if (listener.setBackKeyCallbackScript(script)) {
                    break
                }
                i++
            }
        } catch (e: Exception) {
            LogHelper.except(e)
        }
    }

    /**
     * The flag goes to each listener unchanged until one returns true.
     */
    @JavascriptInterface
    fun setPullToRefreshIndicator(isVisible: Boolean) {
        try {
            var i = 0
            while (i < listeners.size) {
                val listener = listeners[i]
                if (listener.setPullToRefreshIndicator(isVisible)) {
                    break
                }
                i++
            }
        } catch (e: Exception) {
            LogHelper.except(e)
        }
    }

    @JavascriptInterface
    fun shareOfficialMall(text: String) {
        try {
            var i = 0
            while (i < listeners.size) {
                val listener = listeners[i]
                if (listener.shareOfficialMall(text)) {
                    break
                }
                i++
            }
        } catch (e: Exception) {
            LogHelper.except(e)
        }
    }

    /**
     * startPullToRefresh and stopPullToRefresh each go to the first listener that returns true;
     * the two calls are dispatched independently, with no state kept here between them.
     */
    @JavascriptInterface
    fun startPullToRefresh() {
        try {
            var i = 0
            while (i < listeners.size) {
                val listener = listeners[i]
                if (listener.startPullToRefresh()) {
                    break
                }
                i++
            }
        } catch (e: Exception) {
            LogHelper.except(e)
        }
    }

    @JavascriptInterface
    fun stopPullToRefresh() {
        try {
            var i = 0
            while (i < listeners.size) {
                val listener = listeners[i]
                if (listener.stopPullToRefresh()) {
                    break
                }
                i++
            }
        } catch (e: Exception) {
            LogHelper.except(e)
        }
    }

    /**
     * Every Boolean method returns false, so a subclass never claims a call it did not override
     * and dispatch moves on to the next listener. isSupportRootCheck also returns false, which
     * keeps such listeners out of checkRootDevice unless they override it.
     */
    open class NoOpScriptListener : ScriptListener {
        override fun castScript(script: String): Boolean {
            return false
        }

        override fun checkRootDevice(callbackFunction: String) {
            // do nothing
        }

        override fun createCustomShortcut(shortCutId: String, label: String, launchUri: String, iconUri: String): Boolean {
            return false
        }

        override fun createShortcut(): Boolean {
            return false
        }

        override fun disableZoom(): Boolean {
            return false
        }

        override fun enableZoom(): Boolean {
            return false
        }

        override fun getDeviceUUID(): Boolean {
            return false
        }

        /**
         * Returning 0 here matches the fallback in the bridge's getWebViewType.
         */
        override fun getWebViewType(): Int {
            return 0
        }

        override fun getWifiConnected(): Boolean {
            return false
        }

        override fun isAppInstalled(pkgName: String): Boolean {
            return false
        }

        override fun isShortcutExist(shortCutId: String): Boolean {
            return false
        }

        override fun isSupportRootCheck(): Boolean {
            return false
        }

        override fun notifyVideoEnd(): Boolean {
            return false
        }

        override fun onChangedAccessToken(accessToken: String) {
            // do nothing
        }

        override fun onClickLoginPage(): Boolean {
            return false
        }

        override fun onHtmlLoadingBarHide(): Boolean {
            return false
        }

        override fun onHtmlLoadingBarShow(): Boolean {
            return false
        }

        override fun onProductSelectedOnTop(jsonData: String): Boolean {
            return false
        }

        /**
         * Subclasses that override this may call removeScriptListener from inside it;
         * receiveString is written to cope with that.
         */
        override fun onReceiveValue(text: String) {
            // do nothing
        }

        override fun openPlayStore(pkgName: String): Boolean {
            return false
        }

        override fun reloadTourWebView(): Boolean {
            return false
        }

        override fun sendLatestSeeProduct(json: String): Boolean {
            return false
        }

        override fun setBackKeyCallbackScript(script: String): Boolean {
            return false
        }

        override fun setPullToRefreshIndicator(isVisible: Boolean): Boolean {
            return false
        }

        override fun shareOfficialMall(text: String): Boolean {
            return false
        }

        override fun startPullToRefresh(): Boolean {
            return false
        }

        override fun stopPullToRefresh(): Boolean {
            return false
        }
    }

    /**
     * A true return means the listener handled the call and later listeners are skipped, except in
     * the broadcast paths. onHtmlLoadingBarShow and onHtmlLoadingBarHide are declared here but
     * never dispatched by WebPageScriptBridge.
     */
    interface ScriptListener {
        fun onHtmlLoadingBarShow(): Boolean
        fun onHtmlLoadingBarHide(): Boolean
        fun onClickLoginPage(): Boolean
        /**
         * Always receives a non-null token, which may equal SchemeUrls.UNDEFINED because that
         * value only blocks persisting.
         */
        fun onChangedAccessToken(accessToken: String)
        fun notifyVideoEnd(): Boolean
        fun getWebViewType(): Int
        fun getDeviceUUID(): Boolean
        fun getWifiConnected(): Boolean
        fun shareOfficialMall(text: String): Boolean
        fun openPlayStore(pkgName: String): Boolean
        fun isAppInstalled(pkgName: String): Boolean
        fun onProductSelectedOnTop(jsonString: String): Boolean
        fun sendLatestSeeProduct(jsonString: String): Boolean
        fun setBackKeyCallbackScript(script: String): Boolean
        fun setPullToRefreshIndicator(isVisible: Boolean): Boolean
        fun reloadTourWebView(): Boolean
        fun castScript(script: String): Boolean
        /**
         * Called for every receiveString value, not only for replies meant for this listener.
         */
        fun onReceiveValue(value: String)
        fun startPullToRefresh(): Boolean
        fun stopPullToRefresh(): Boolean
        fun disableZoom(): Boolean
        fun enableZoom(): Boolean
        fun createShortcut(): Boolean
        fun isShortcutExist(shortCutId: String): Boolean
        fun createCustomShortcut(shortCutId: String, label: String, launchUri: String, iconUri: String): Boolean
        /**
         * Gates checkRootDevice: only listeners returning true here receive the callback name.
         */
        fun isSupportRootCheck(): Boolean
        fun checkRootDevice(callback: String)
    }

    companion object
}
