/*
 * Exposes methods to page JavaScript under the name WmpAppInterface, which getJavaInterfaceName
 * returns. These calls arrive on a WebView background thread, so UI work is wrapped in runnables
 * and posted to the WebView rather than done inline.
 */
package com.renrito.wmpwebmanager.webview.javainterface

import android.webkit.JavascriptInterface
import android.webkit.WebView
import androidx.activity.ComponentActivity
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import web.bridge.JavaScriptBridge
import com.renrito.webview.WebActivityViewModel
import com.renrito.webview.base.CommonWebView

class WebAppInterface(webView: WebView, private val fragment: Fragment?) : BaseJavaInterface(webView) {
    override fun getJavaInterfaceName(): String = WmpAppInterface

    /**
     * Uses postValue, not setValue, because the call does not come from the main thread. Nothing
     * happens unless the context is a ComponentActivity.
     */
    @Suppress("unused")
    @JavascriptInterface
    fun reloadAll() {
        (context as? ComponentActivity)?.viewModels<WebActivityViewModel>()?.value?.webViewReloadFlag?.postValue(
            true,
        )
    }

    @Suppress("unused")
    @JavascriptInterface
    fun finishApp() {
        webView.post(InterfaceActionRunnable(this, InterfaceActionRunnable.COMMAND_FINISH))
    }

    @Suppress("unused")
    @JavascriptInterface
    fun setWebUI(webUiJson: String) {
        // Posts the same runnable as setWebOpenUI, and only the trailing mode argument differs: 1
        // here and 0 there.
        webView.post(OpenUiRunnable(this, webUiJson, 1))
    }

    @Suppress("unused")
    @JavascriptInterface
    fun setWebOpenUI(openUiJson: String) {
        webView.post(OpenUiRunnable(this, openUiJson, 0))
    }

    @Suppress("unused")
    @JavascriptInterface
    fun setOnBackScript(onBack: String?) {
        // Hands the back script to the registered "WmpAndroidInterface" bridge, if present
        ((webView.takeIf { it is CommonWebView } as? CommonWebView)
            ?.javascriptInterfaceSet
            ?.find { it.javaInterfaceName == "WmpAndroidInterface" } as? JavaScriptBridge)
            ?.setBackScript(
                onBack,
            )
    }

    companion object {
        const val TAG = "WmpAppInterface"
        const val WmpAppInterface: String = TAG

        /**
         * Hands the JSON and this interface's fragment to the activity's WebActivityViewModel. It
         * is a no-op when the context is not a ComponentActivity or the fragment is null.
         */
        internal fun WebAppInterface.applyWebUi(webUIString: String) {
            this.context.takeIf { it is ComponentActivity }
                ?.let { it as ComponentActivity }
                ?.viewModels<WebActivityViewModel>()
                ?.let { viewModel ->
                    this@applyWebUi.fragment?.let { viewModel.value.setWebUI(webUIString, it) }
                }
        }
    }
}
