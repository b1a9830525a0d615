/*
 * Web screen that, on each back press, looks for the javascript interface named
 * WmpAndroidInterface on the current web view. If that interface is a JavaScriptBridge, it sets
 * the bridge's backScript to responseBackPressed() before the default back handling runs.
 */
package com.renrito.wmpwebmanager.webview.union

import com.renrito.webview.WebActivityViewModel
import com.renrito.webview.WebFragmentActivity
import web.bridge.JavaScriptBridge

open class UnionDirectCsFragmentActivity : WebFragmentActivity() {

    companion object {
        /**
         * The script that is set as the bridge's backScript.
         */
        const val DIRECT_CS_FUNCTION_BACK_PRESSED = "responseBackPressed()"
    }

    override fun onBackPressed() {
        // Hands the back press to the page through the bridge's back script
        viewModel?.getCurrentWebViewFragment(this)?.binding?.wmpWebView?.javascriptInterfaceSet?.associateBy {
            it.javaInterfaceName
        }?.get("WmpAndroidInterface")?.let {
            (it as? JavaScriptBridge)?.backScript = DIRECT_CS_FUNCTION_BACK_PRESSED
        }

        super.onBackPressed()
    }
}
