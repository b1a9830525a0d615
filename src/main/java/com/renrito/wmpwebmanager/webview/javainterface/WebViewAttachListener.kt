/*
 * Ties cast-script handling to the web view's window attachment. On attach it subscribes a handler
 * to RxEventBus and adds the subscription to the interface's disposables; on detach it clears
 * them, so the handler only acts while the view is on screen.
 */
package com.renrito.wmpwebmanager.webview.javainterface

import android.view.View
import rxutil.RxEventBus
import rxutil.RxEventBusKeys
import rxutil.addTo
import rxutil.handleEvent

class WebViewAttachListener(private val webInterface: WebViewJavaInterface) : View.OnAttachStateChangeListener {

    override fun onViewAttachedToWindow(v: View) {
        RxEventBus.event
            .handleEvent(CastScriptEventHandler(webInterface))
            .addTo(webInterface.disposables)
    }

    override fun onViewDetachedFromWindow(v: View) {
        // clear() disposes the subscriptions but leaves the container usable, so the next attach
        // can add a fresh one.
        webInterface.disposables.clear()
    }

    private class CastScriptEventHandler(private val owner: WebViewJavaInterface) : (Map<RxEventBusKeys, Any?>) -> Unit {

        override fun invoke(evt: Map<RxEventBusKeys, Any?>) {
            val evtScript = evt[RxEventBusKeys.CAST_SCRIPT]
            // Only a non-empty string under CAST_SCRIPT is acted on, and other events on the
            // shared bus are ignored; mode 0 makes the evaluation run on the view's thread behind
            // the URL check.
            if (evtScript != null && evtScript is String && evtScript.isNotEmpty()) {
                owner.webView.post(DispatchRunnable(
                    owner = owner,
                    payload = evtScript,
                    mode = 0
                ))
            }
        }
    }
}
