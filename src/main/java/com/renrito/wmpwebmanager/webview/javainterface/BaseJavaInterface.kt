package com.renrito.wmpwebmanager.webview.javainterface

import android.content.Context
import android.webkit.ValueCallback
import android.webkit.WebView
import app.scheme.SchemeUrls
import log.Logger
import org.json.JSONObject

/**
 * Base of the app's JavaScript interfaces: a page registers a callback script under a key
 * (storeScript and its other names), and the app later calls that script with its results
 * (callScript, evaluateScript, ...). Scripts are taken from and run on the shop's own pages only.
 */
abstract class BaseJavaInterface(webView: WebView?) : WebScriptInterface(webView!!) {

    val context: Context
        get() = webView.context

    private var blockDomainCheck = false

    /** True lets scripts be stored and run whatever page the web view shows. */
    fun setBlockDomainCheck(block: Boolean) {
        blockDomainCheck = block
    }

    override fun isValidWmpDomain(): Boolean = blockDomainCheck || SchemeUrls.isSupportJavascript(webView.url)

    /** Keeps the callback script for a key; a null script removes it. */
    fun storeScript(key: String, script: String?) {
        if (script == null) {
            scriptNameMap.remove(key)
        } else if (isValidWmpDomain()) {
            Logger.d(TAG, "putScript map methodName = $key")
            scriptNameMap[key] = script
        }
    }

    fun putScript(key: String, script: String?) = storeScript(key, script)

    fun registerScript(key: String, script: String?) = storeScript(key, script)

    /** Logs a call from the page; its argument is the callback script for that key. */
    fun logCall(key: String, script: String?) {
        Logger.i(TAG, "$javaInterfaceName.$key($script)")
        storeScript(key, script)
    }

    /** Runs the script stored under key with the given values, on the calling (UI) thread. */
    fun callScript(key: String, vararg values: Any?) {
        WebScriptInterface.callScript(key, values.map { it ?: JSONObject.NULL }.toTypedArray(), this, null)
    }

    fun callScript(key: String, values: Array<Any?>, callback: ValueCallback<String?>?) {
        WebScriptInterface.callScript(key, values.map { it ?: JSONObject.NULL }.toTypedArray(), this, callback)
    }

    fun setScript(key: String, value: Any?) = callScript(key, value)

    fun sendResult(key: String, result: Any?) = webView.post { callScript(key, result) }

    fun executeScript(key: String, values: Array<Any>, callback: ValueCallback<String?>?) {
        WebScriptInterface.callScript(key, values, this, callback)
    }

    fun invokeScript(key: String, values: Array<Any>, callback: ValueCallback<String?>?) =
        executeScript(key, values, callback)

    /** Runs a script that the page handed over as is. */
    fun handleScript(script: String) {
        if (isValidWmpDomain()) {
            webView.evaluateJavascript(script, null)
        }
    }

    companion object {
        const val TAG = "WmpJavaInterface"
    }
}
