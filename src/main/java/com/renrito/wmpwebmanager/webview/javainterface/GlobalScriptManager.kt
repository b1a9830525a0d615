/*
 * Carries page-registered scripts across activity launches and drives the funnel script from the
 * web view's active state. startActivityForResult copies the stored open script into the outgoing
 * intent. The launched screen applies it through callOpenScript after page load, and
 * onActivityResult turns the returned result into a script call. initFunnelScript must run before
 * funnel updates can reach the page, because it creates both the LiveData and the
 * FunnelStateManager that feeds it.
 */
package com.renrito.wmpwebmanager.webview.javainterface

import android.app.Activity
import android.content.Intent
import android.webkit.WebView
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.review.bridge.AuthManager
import com.renrito.webview.manager.WebActiveStateManager
import web.contract.ActivityEventListener
import log.Logger
class GlobalScriptManager(
    private val wmpGlobalInterface: GlobalWebInterface,
    val fragment: Fragment?
) : ActivityEventListener {

    // Pushes the stored funnel value to the page whenever the web view becomes active
    private val observer = Observer<Boolean> { focus ->
        if (focus) {
            wmpGlobalInterface.setScript(GlobalWebInterface.GlobalFunnelScript, AuthManager.getInstance().getFunnelValue())
        }
    }

    /**
     * Stays null until initFunnelScript gets the fragment's activity; setUserVisibleHint in
     * GlobalWebInterface does nothing until then.
     */
    var webActiveStateManager: WebActiveStateManager? = null
    var funnelStateLiveData: MutableLiveData<Boolean>? = null

    fun initFunnelScript(webView: WebView) {
        val ownerContext = webView.context
        if (ownerContext is LifecycleOwner) {
            // The null check registers the observer only once; a context that is not a
            // LifecycleOwner leaves the LiveData null.
            if (funnelStateLiveData == null) {
                funnelStateLiveData = MutableLiveData<Boolean>()
                funnelStateLiveData?.observe(ownerContext, observer)
            }
        }
        if (webActiveStateManager == null && fragment != null) {
            // requireActivity throws while the fragment is detached, and the manager then stays
            // null, so a later call can try again.
            val activity = try {
                fragment.requireActivity()
            } catch (ignore: Exception) {
                null
            }
            webActiveStateManager = activity?.let { FunnelStateManager(it, fragment, this) }
        }
    }

    fun callOpenScript(): String? {
        wmpGlobalInterface.run {
            // The open script is stored under its key just long enough for setScript to use it,
            // and then that key is set back to null.
            globalOpenScript?.let {
                storeScript(GlobalWebInterface.GlobalOpenScriptKey, it)
                setScript(GlobalWebInterface.GlobalOpenScriptKey, null)
                storeScript(GlobalWebInterface.GlobalOpenScriptKey, null)
            }
        }
        return null
    }

    fun setFunnelValue(v: String?) {
        AuthManager.getInstance().setFunnelValue(v)
    }

    override fun startActivityForResult(intent: Intent, requestCode: Int) {
        // Only request codes 200 and 400 forward the open script, and a null or blank script adds
        // no extra.
        if (requestCode == 200
            || requestCode == 400) {
            val openScript = wmpGlobalInterface.getScript(GlobalWebInterface.GlobalOpenScriptKey)
            Logger.d(GlobalWebInterface.TAG, "openScript = $openScript")
            if (openScript.isNullOrBlank().not()) {
                intent.putExtra(GlobalWebInterface.OpenScriptIntentKey, openScript)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        if ((requestCode == 200
                    || requestCode == 400) && resultCode == Activity.RESULT_OK) {
            val result = data?.getStringExtra(GlobalWebInterface.ResultScriptIntentKey)
            Logger.d(GlobalWebInterface.TAG, "resultScript = $result")
            // Example: a child that set RESULT_OK without calling setResultScript returns no
            // extra, so result is null and the default key runs; any non-empty result selects the
            // result key.
            val script = if (result.isNullOrEmpty()) {
                GlobalWebInterface.GlobalDefaultScriptKey
            } else {
                GlobalWebInterface.GlobalResultScriptKey
            }
            wmpGlobalInterface.run {
                // The result is stored even when null, before the chosen script is triggered with
                // no argument.
                storeScript(GlobalWebInterface.GlobalResultScriptKey, result)
                setScript(script, null)
            }
            return true
        }
        return false
    }

    override fun onActivityDestroyed(activity: Activity?) {
        super.onActivityDestroyed(activity)
    }
}
