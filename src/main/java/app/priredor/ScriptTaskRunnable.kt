package app.priredor

import app.scheme.SchemeUrls
import app.util2.PreferenceStore
import constants.AppKeys
import java.util.concurrent.atomic.AtomicBoolean
import webpage.bridge.ActionCallback
import renrito.com.wondershoplib.controls.EventWebView
import renrito.com.wondershoplib.newstylepart.NewPrireDorFragment

/**
 * The three Any arguments are cast according to type. Type 0 expects EventWebView, ShopWebFragment
 * and a String; any other type expects NewPrireDorFragment, AtomicBoolean and ActionCallback.
 * A mismatch throws ClassCastException.
 */
class ScriptTaskRunnable(private val url: Any,private val value:  Any, private val type: Int,private val wonderScript2:  Any) : Runnable {

    override fun run() {
        when (type) {
            0-> {
                    val wonderWebView = url as  EventWebView
                    val fragment = value as ShopWebFragment
                    val wonderScript = wonderScript2 as String

                    if (SchemeUrls.isSupportJavascript(wonderWebView.url)) {
                        // The script is only stored as pending here, not run.
                        fragment.pendingScript = wonderScript
                    }
                }
            else -> {
                val wonderExtFragment = url as NewPrireDorFragment
                val loginSend = value as AtomicBoolean
                val wonderCallback = wonderScript2 as ActionCallback<String>
                val tag = NewPrireDorFragment.TAG
               if (wonderExtFragment.isCloseFragment) {
                } else{
                    // An empty string is used when no token is stored, and the callback still
                    // receives it.
                    val authToken = PreferenceStore.getInstance(wonderExtFragment.context).get(AppKeys.AUTH_TOKEN, "")
                    // the token is handed to the callback only once
                    if (loginSend.compareAndSet(false, true)) {
                        wonderCallback.run(authToken)
                    }
                }
            }
        }
    }

}
