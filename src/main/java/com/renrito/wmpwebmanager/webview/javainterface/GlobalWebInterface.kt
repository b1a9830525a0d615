/*
 * Exposes native actions to page JavaScript under the name WmpGlobalInterface and passes host
 * lifecycle and activity-result events on to GlobalScriptManager. Methods that take a callback
 * script store it under a fixed key and later call evaluateScript with that key and the native
 * answer. Open and result scripts travel between screens in intent extras. This side reads the
 * incoming open script and writes the outgoing result, while GlobalScriptManager handles the
 * launching side. Several calls post their work to the WebView, because JavaScript interface
 * methods run off the UI thread.
 */
package com.renrito.wmpwebmanager.webview.javainterface

import android.app.Activity
import android.content.Intent
import android.webkit.JavascriptInterface
import android.webkit.WebView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.review.bridge.AuthManager
import com.renrito.wmpwebmanager.cart.CartManager
import com.renrito.wmpwebmanager.setup.AppSetupInfo
import com.renrito.wmpwebmanager.setup.NetworkStateManager
import com.renrito.wmpwebmanager.webview.union.WebPageMode
import web.contract.ActivityEventListener
import web.contract.FragmentLifecycleListener
import log.Logger
import app.login.AppLoginManager
import app.login.AppSession
import app.navigator.WmpNavigator
import app.web.fragment.WebViewFragment
import app.web.fragment.WebViewModel

class GlobalWebInterface(
    view: WebView?,
    val fragment: Fragment?
) : BaseJavaInterface(view), ActivityEventListener, FragmentLifecycleListener {

    companion object {

        const val TAG = "WmpGlobalInterface"

        const val WmpGlobalInterfaceName = "WmpGlobalInterface"
        const val GlobalOpenScriptKey = "GlobalOpenScriptKey"
        const val GlobalResultScriptKey = "GlobalResultScriptKey"
        const val GlobalDefaultScriptKey = "GlobalDefaultScriptKey"
        const val GlobalShowSoftInput = "GlobalShowSoftInput"
        const val GlobalHideSoftInput = "GlobalHideSoftInput"
        const val GlobalNotificationState = "GlobalNotificationState"
        const val GlobalVideoAutoPlayState = "GlobalVideoAutoPlayState"
        const val GlobalNetworkChange = "GlobalNetworkChange"
        const val GlobalFunnelScript = "GlobalFunnelScript"

        /**
         * Intent extra names, separate from the storage keys above, that carry the open script
         * into a launched screen and the result script back out.
         */
        const val ResultScriptIntentKey = "IntentResultScriptKey"
        const val OpenScriptIntentKey = "IntentOpenScriptKey"
    }

    /**
     * Null when the interface's context is not an Activity, and then every activity?.let branch
     * below does nothing.
     */
    val activity: Activity? by lazy {
        context as? Activity
    }

    val globalScriptManager: GlobalScriptManager by lazy {
        GlobalScriptManager(this, fragment)
    }

    /**
     * Read once, lazily, from the launching intent. When a script is present, that first read also
     * sets this activity's result to RESULT_OK with no data, so the caller sees RESULT_OK even if
     * the page never calls setResultScript.
     */
    val globalOpenScript: String? by lazy {
        val intentScript = activity?.intent?.getStringExtra(OpenScriptIntentKey)
        Logger.i(TAG, "Intent has OpenScript : $intentScript")
        intentScript?.let {
            activity?.setResult(Activity.RESULT_OK)
        }
        intentScript
    }

    /**
     * Created on first use; onDestroy and onActivityDestroyed also touch it, so clearing can
     * construct it only to clear it.
     */
    private val setupManager: AppSetupInfo by lazy {
        AppSetupInfo(context)
    }

    @JavascriptInterface
    fun checkNotificationState(callbackScript: String?) {
        Logger.i(TAG, "enableAppNotificationChannel callbackScript = $callbackScript")
        // The callback is stored before the check starts, so it is in place whenever the listener
        // hands enable and channelState to evaluateScript.
        storeScript(GlobalNotificationState, callbackScript)
        setupManager.checkNotificationState(context) { enable, channelState ->
            Logger.d(TAG, "enableAppNotificationChannel enable = $enable")
            Logger.d(TAG, "enableAppNotificationChannel channelState = $channelState")
            evaluateScript(GlobalNotificationState, enable, channelState)
        }
    }

    @JavascriptInterface
    fun doLinkDelivery(link: String?) {
        Logger.i(TAG, "doLinkDelivery : $link")
        // A null link returns before anything is posted; WebCallRunnable gets 0 here, while
        // setFunnelValue and setFunnelScript pass 1 and 2.
        webView.post(WebCallRunnable(this, link ?: return, 0))
    }

    @JavascriptInterface
    fun setFunnelValue(value: String) {
        Logger.i(TAG, "setFunnelValue : $value")
        webView.post(WebCallRunnable(this, value, 1))
    }

    @JavascriptInterface
    fun setFunnelScript(funnelScript: String) {
        Logger.i(TAG, "setFunnelScript : $funnelScript")
        webView.post(WebCallRunnable(this, funnelScript, 2))
    }

    @JavascriptInterface
    fun enableAppNotificationChannel(channelName: String?) {
        Logger.i(TAG, "enableAppNotificationChannel channelName = $channelName")
        // Nothing happens without an activity or a channel name, and this overload always passes
        // forceEnable as false.
        activity?.let { activity ->
            channelName?.let {  channel ->
                setupManager.enableAppNotificationChannel(activity, channel, false)
            }
        }
    }

    @JavascriptInterface
    fun enableAppNotificationChannel(channelName: String?, forceEnable: Boolean) {
        Logger.i(
            TAG,
            "enableAppNotificationChannel channelName = $channelName | forceEnable = $forceEnable"
        )
        activity?.let { activity ->
            channelName?.let { channel ->
                setupManager.enableAppNotificationChannel(activity, channel, forceEnable)
            }
        }
    }

    @JavascriptInterface
    fun startNotificationSetup() {
        Logger.i(TAG, "startNotificationSetup")
        activity?.let { activity ->
            setupManager.startNotificationSetup(activity)
        }
    }

    @JavascriptInterface
    fun checkVideoAutoPlayState(callbackScript: String?) {
        Logger.i(TAG, "checkVideoAutoPlayState = $callbackScript")
        storeScript(GlobalVideoAutoPlayState, callbackScript)
        // Unlike the notification check, the answer is evaluated at once with the current
        // auto-play state.
        evaluateScript(GlobalVideoAutoPlayState, setupManager.getVideoAutoPlayState(context))
    }

    @JavascriptInterface
    fun setOnNetworkChanged(callbackScript: String?) {
        Logger.i(TAG, "setOnNetworkChange callbackScript = $callbackScript")
        storeScript(GlobalNetworkChange, callbackScript)
        // A null callback hands setupManager a null listener. Otherwise each change evaluates the
        // stored script with the type's enum name, or with null when the type is null.
        setupManager.setOnNetworkChangedListener(callbackScript?.let {
            object : NetworkStateManager.NetworkChangeListener {
                override fun onNetworkChanged(networkType: NetworkStateManager.NetworkType?) {
                    evaluateScript(GlobalNetworkChange, networkType?.name)
                }
            }
        })
    }

    @JavascriptInterface
    fun updateCartCount() {
        Logger.i(TAG, "updateCartCount")
        CartManager.requestApiForCount()
    }

    @JavascriptInterface
    fun doSearchTab(keyword: String?, tab: String?) {
        // A null keyword or tab becomes an empty string before it reaches the search callback.
        webView.post {
            AppSession.getInstance().webCommandCallback
                .doSearchTab(context, fragment, keyword.orEmpty(), tab.orEmpty())
        }
    }

    @JavascriptInterface
    fun getMyPageCounselTimestamp(): Long {
        // Returns 0 when no command callback is set.
        return AppSession.getInstance().webCommandCallback
            ?.getMyPageCounselTimestamp(context) ?: 0L
    }

    @JavascriptInterface
    fun getWABTestMap(): String? {
        Logger.i(TAG, "getWABTestMap")
        return AppSession.getInstance().appActionExecute?.getWABTestMap()
    }

    override fun getJavaInterfaceName(): String {
        return WmpGlobalInterfaceName
    }

    @JavascriptInterface
    fun closeWebView() {
        Logger.i(TAG, "closeWebView()")
        AppSession.getInstance().webCommandCallback.finishWeb(activity)
    }

    @JavascriptInterface
    fun doDeepLink(action: String?) {
        // The action is placed as given into the renrito_json_action query parameter of the deep
        // link.
        val deepLink = "renrito://?renrito_json_action=$action"
        AppSession.getInstance().webCommandCallback.startAppDeepLink(
            context,
            fragment,
            null,
            deepLink
        )
    }

    @JavascriptInterface
    fun doLogout(moveToMain: Boolean) {
        AppLoginManager.getInstance().logOut(context)
        if (moveToMain) AppSession.getInstance().webCommandCallback.moveToMain(context)
    }

    @JavascriptInterface
    fun doLogout() {
        AppLoginManager.getInstance().logOut(context)
        // Unlike the overload above, this one also asks AuthManager to log out, passing 1, and
        // never navigates.
        val authManager = AuthManager.getInstance()
        authManager.requestLogOut(context, 1)
    }

    @JavascriptInterface
    fun doLogin(type: Int) {
        var loginType = WebPageMode.GENERAL
        // An index outside WebPageMode's range throws and the exception is swallowed. For example,
        // -1, or any value at or above the number of modes, falls back to GENERAL.
        try {
            loginType = WebPageMode.values()[type]
        } catch (ignore: Exception) { }

        WmpNavigator.LoginBuilder(context)
            .setFragment(fragment)
            .setRequestCode(10000)
            .setLogintype(loginType)
            .start()
    }

    @JavascriptInterface
    fun setOpenScript(openScript: String, defaultScript: String) {
        Logger.i(TAG, "setOpenScript openScript : $openScript / defaultScript = $defaultScript")
        // Both scripts are only stored here. GlobalScriptManager forwards the open one when an
        // activity is launched with request code 200 or 400, and the default one runs when that
        // activity returns RESULT_OK without a result script.
        storeScript(GlobalOpenScriptKey, openScript)
        storeScript(GlobalDefaultScriptKey, defaultScript)
    }

    @JavascriptInterface
    fun setResultScript(resultScript: String) {
        Logger.i(TAG, "setResultScript resultScript : $resultScript")
        activity?.let {
            // The result is written onto this activity's own intent, which then becomes the result
            // data read by the caller's onActivityResult.
            it.intent.putExtra(ResultScriptIntentKey, resultScript)
            it.setResult(Activity.RESULT_OK, it.intent)
        }
    }

    @JavascriptInterface
    fun showSoftInput(callbackScript: String?) {
        storeScript(GlobalShowSoftInput, callbackScript)
        // The stored callback is evaluated with no arguments before InterfaceActionRunnable is
        // posted with 0; hideSoftInput does the same with 1.
        evaluateScript(GlobalShowSoftInput)
        webView.post(InterfaceActionRunnable(this, 0))
    }

    @JavascriptInterface
    fun hideSoftInput(callbackScript: String?) {
        storeScript(GlobalHideSoftInput, callbackScript)
        evaluateScript(GlobalHideSoftInput)
        webView.post(InterfaceActionRunnable(this, 1))
    }

    @JavascriptInterface
    fun setVisibleProgress(visible: Boolean) {
        Logger.i(TAG, "setVisibleProgress visible : $visible")
        // Only a WebViewFragment host gets its progress flag updated; any other fragment, or a
        // ViewModel failure, leaves it unchanged.
        webView.post {
            (fragment as? WebViewFragment)?.let { webFragment ->
                try {
                    ViewModelProvider(webFragment).get(WebViewModel::class.java)
                        .progressObservableBoolean.set(visible)
                } catch (ignore: Exception) { }
            }
        }
    }

    override fun onReceivedError(
        view: WebView?,
        errorCode: Int,
        description: String?,
        failingUrl: String?
    ) {
        super.onReceivedError(view, errorCode, description, failingUrl)
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        // Runs after every finished load, so the incoming open script is applied again each time a
        // page finishes in this screen.
        with(globalScriptManager) {
            callOpenScript()
        }
    }

    override fun startActivityForResult(intent: Intent, requestCode: Int) {
        Logger.i(TAG, "startActivityForResult requestCode = $requestCode")
        with(globalScriptManager) {
            startActivityForResult(intent, requestCode)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        Logger.i(TAG, "onActivityResult requestCode = $requestCode")
        Logger.d(TAG, "onActivityResult resultCode = $resultCode")
        // GlobalScriptManager handles only request codes 200 and 400 with RESULT_OK and ignores
        // the rest.
        with(globalScriptManager) {
            onActivityResult(requestCode, resultCode, data)
        }
        return false
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        with(globalScriptManager) {
            // Does nothing until initFunnelScript has created the active-state manager.
            webActiveStateManager?.setUserVisibleHint(isVisibleToUser)
        }
    }

    override fun onDestroy(fragment: Fragment) {
        super.onDestroy(fragment)
        Logger.i(TAG, "onDestroy : $fragment")
        setupManager.clear()
    }

    override fun onActivityDestroyed(activity: Activity?) {
        super.onActivityDestroyed(activity)
        setupManager.clear()
    }
}
