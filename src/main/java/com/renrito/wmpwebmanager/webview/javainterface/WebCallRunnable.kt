/*
 * Carries a string from JavaScript to GlobalWebInterface work chosen by command. Command 0
 * triggers link delivery and 1 sets a funnel value. Any other value stores the string as the
 * global funnel script and then initialises that script on the WebView.
 */
package com.renrito.wmpwebmanager.webview.javainterface

import app.login.AppSession
class WebCallRunnable(private val owner: GlobalWebInterface, private val value: String, private val command: Int) : Runnable {
    override fun run() {
        when (command) {
            COMMAND_DELIVERY -> {
                // Skipped when the owner has no activity.
                owner.activity?.let { AppSession.getInstance().webCommandCallback.doLinkDelivery(it, value) }
            }
            COMMAND_FUNNEL_VALUE -> {
                owner.globalScriptManager.setFunnelValue(value)
            }
            else -> {
                owner.storeScript("GlobalFunnelScript", value)
                owner.globalScriptManager.initFunnelScript(owner.webView)
            }
        }
    }

    companion object {
        const val COMMAND_DELIVERY = 0
        const val COMMAND_FUNNEL_VALUE = 1
        const val COMMAND_GLOBAL_SCRIPT = 2
    }
}
