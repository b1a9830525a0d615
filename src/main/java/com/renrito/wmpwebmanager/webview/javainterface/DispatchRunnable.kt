/*
 * Runs one of four deferred actions on a bridge object, chosen by an integer mode, so that work
 * requested from page JavaScript can be posted to the view's thread. WebViewJavaInterface posts
 * mode 2 for its context-taking actions, and WebViewAttachListener posts mode 0 to evaluate cast
 * scripts.
 */
package com.renrito.wmpwebmanager.webview.javainterface

import android.content.Context
import app.dialog.ContactPermissionDialog
import log.Logger
import app.scheme.SchemeUrls

class DispatchRunnable( val owner: BaseJavaInterface, val payload: Any, val mode: Int) : Runnable {

    override fun run() {
        // The mode fixes both the payload type and the owner type: modes 0 and 2 need a
        // WebViewJavaInterface owner and the fallback branch a PurchaseJavaInterface, and a
        // mismatch throws ClassCastException when the Runnable runs.
        when(mode){
            0 -> {
                val jv = (owner as WebViewJavaInterface)
                // The URL is checked when the Runnable runs, not when it was posted, so work for a
                // page that has since navigated to a non-JavaScript URL is skipped.
                if (SchemeUrls.isSupportJavascript(jv.webView.url)) {
                    jv.webView.evaluateJavascript(payload as String, null)
                }
            }
            1 -> {
                val base = owner
                base.handleScript(payload as String)
            }
            2 -> {
                val javaInterface = (owner as WebViewJavaInterface)
                javaInterface.run {
                    val runnerRt = payload as (Context) -> Unit
                    val context = this.context  //property
                    if (context != null && SchemeUrls.isSupportJavascript(webView.url)) {
                        try{
                            runnerRt.invoke(context)
                        }catch (e: Exception){
                            Logger.printStackTrace(e)
                        }
                    }
                }
            }
            else -> {
                val purchase = (owner as PurchaseJavaInterface)
                purchase.run {
                    val temp = (payload as String)
                    val permissionDialog = ContactPermissionDialog.newInstance()
                    val context = this.context  //property
                    permissionDialog.show(context, ContactRequestTask(this, temp))
                }
            }
        }
    }
}
