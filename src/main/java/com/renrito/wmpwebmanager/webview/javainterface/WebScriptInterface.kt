/*
 * Base for objects exposed to a WebView's JavaScript that also call back into page scripts by a
 * logical method name. Subclasses fill scriptNameMap with entries from method name to script.
 * evaluateScript copies the arguments and posts callScript to the view, which looks up the script
 * and builds the call text with createScriptString. The text is evaluated only when
 * isValidWmpDomain passes and the view is attached, and names absent from the map are ignored
 * without error.
 */
package com.renrito.wmpwebmanager.webview.javainterface

import android.webkit.ValueCallback
import android.webkit.WebView
import log.Logger
import java.util.Arrays
import web.contract.JavaInterfaceProvider
import web.contract.WebViewCallbacks

abstract class WebScriptInterface(val webView: WebView) : WebViewCallbacks, JavaInterfaceProvider {
    val scriptNameMap: HashMap<String, String> = HashMap() // key - methodName, value - script(full name). if script is method then script+()
    abstract override fun getJavaInterfaceName(): String

    /**
     * A script that already contains "()" is returned as-is and its arguments are dropped.
     * Otherwise strings are put in single quotes and other values use their string form, so ("fn",
     * "a", 2, null) gives fn('a',2,null).
     */
    fun createScriptString(script: String, vararg scriptValue: Any?): String {
        val sb: StringBuilder = StringBuilder()
        sb.append(script)
        if (script.contains("()")) {
            return sb.toString()
        }

        sb.append("(")
        val length = scriptValue.size
        for (i in 0 until length) {
            val value = scriptValue[i]
            if (value is String) {
                sb.append("'")
                sb.append(value)
                sb.append("'")
            } else {
                sb.append(value)
            }

            if (i < length - 1) {
                sb.append(",")
            }
        }
        sb.append(")")
        return sb.toString()
    }

    /**
     * The arguments are copied before posting so the call runs later with the values given now. No
     * result callback is passed.
     */
    fun evaluateScript(methodName: String, vararg scriptList: Any?) {
        val scriptArray = scriptList.copyOf()
        webView.post { callScript(methodName, scriptArray, this, null) }
    }

    /**
     * Same as the vararg form, but the callback receives the evaluation result.
     */
    fun evaluateScript(methodName: String, scriptList: Array<Any>, callback: ValueCallback<String?>?) {
        val scriptArray = scriptList.copyOf()
        webView.post { callScript(methodName, scriptArray, this, callback) }
    }

    fun hasScript(methodName: String): Boolean {
        return scriptNameMap.containsKey(methodName)
    }

    fun getScript(methodName: String): String? {
        return scriptNameMap.get(methodName)
    }

    abstract fun isValidWmpDomain(): Boolean

    companion object{
        fun callScript(methodName: String, scriptArray: Array<out Any?>, webScriptInterface: WebScriptInterface, callback: ValueCallback<String?>?) {
            Logger.i(BaseJavaInterface.TAG, "callScript methodName = $methodName")
            Logger.d(BaseJavaInterface.TAG, "callScript scriptList = " + Arrays.toString(scriptArray))
            val scriptNameMap = webScriptInterface.scriptNameMap
            val targetWebView = webScriptInterface.webView
            val methodScript = scriptNameMap.get(methodName)
            Logger.d(BaseJavaInterface.TAG, "callScript script = $methodScript")
            // A methodName with no map entry ends here and nothing is evaluated.
            methodScript?.let {
                val script = webScriptInterface.createScriptString(it, *scriptArray.copyOf())
                // The domain check runs when the posted call executes, not when it was queued.
                if (webScriptInterface.isValidWmpDomain()) {
                    try {
                        Logger.d(BaseJavaInterface.TAG, "callScript script = $script")
                        // A detached view is skipped without notice, and the callback is then
                        // never invoked.
                        if (script != null && targetWebView.isAttachedToWindow) {
                            targetWebView.evaluateJavascript(script, callback)
                        }
                    } catch (e: Exception) {
                        Logger.printStackTrace(e)
                    }
                }
            }
        }
    }

}
