/*
 * JavaScript bridge named WmpWebviewInterface that lets page scripts request device info and an
 * advertising id, toggle DOM storage, and read or write recently viewed partner malls, brand
 * stores and integrated catalogs. Calls that produce results send them back through
 * BaseJavaInterface helpers, keyed by the companion-object names. The recent-item calls delegate
 * to AppSession's optional appActionExecute and do nothing, or return null, when it is unset. The
 * fragment constructor ties page scripts to the fragment's pause and resume.
 */
package com.renrito.wmpwebmanager.webview.javainterface

import android.webkit.JavascriptInterface
import android.webkit.WebView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import app.ad.id.AdIdExtractor
import app.login.AppSession
import app.util4.AppInfoUtil
import com.google.gson.Gson

class WmpWebviewInterface(webView: WebView?) : BaseJavaInterface(webView) {
    /**
     * Each fragment pause or resume invokes the script keyed setOnPause or setOnResume with no
     * arguments.
     */
    constructor(webView: WebView?, fragment: Fragment) : this(webView) {
        fragment.lifecycle.addObserver(object : LifecycleObserver {
            @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
            fun onPause() {
                invokeScript(onPause, arrayOf(), null)
            }

            @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
            fun onResume() {
                invokeScript(onResume, arrayOf(), null)
            }
        })
    }

    override fun getJavaInterfaceName(): String {
        return "WmpWebviewInterface"
    }

    /**
     * data is only logged. The device info is serialized with Gson and sent back under the
     * getLogDeviceInfo key.
     */
    @JavascriptInterface
    fun getLogDeviceInfo(data: String?) {
        logCall(getLogDeviceInfo, data)

        val context = context
        val deviceInfo = AppInfoUtil.getDeviceInfo(context)
        sendResult(getLogDeviceInfo, Gson().toJson(deviceInfo))
    }

    @JavascriptInterface
    fun doExtractAdId(data: String?) {
        logCall(doExtractAdId, data)

        // The id arrives asynchronously through the listener, may be null, and is forwarded to
        // sendAdId.
        AdIdExtractor.extractAdId(context, object : AdIdExtractor.AdIdListener {
            override fun onAdId(adId: String?) {
                sendAdId(adId)
            }
        })
    }

    @JavascriptInterface
    fun setDomStorageEnabled(enabled: Boolean, data: String?) {
        logCall(setDomStorageEnabled, data)

        // JavascriptInterface methods run off the UI thread, so the WebSettings change is posted
        // to the view.
        webView.post(Runnable {
            webView.settings.setDomStorageEnabled(enabled)
        })
    }

    /**
     * Logs under the same key that the fragment's pause observer invokes.
     */
    @JavascriptInterface
    fun setOnPause(data: String?) {
        logCall(onPause, data)
    }

    @JavascriptInterface
    fun setOnResume(data: String?) {
        logCall(onResume, data)
    }

    @JavascriptInterface
    fun addRecentPartnerMall(mallNm: String, partnerIdEnc: String, imageUrl: String, mallIntro: String, mallUrl: String) {
        AppSession.instance.appActionExecute?.addRecentPartnerMall(context, mallNm, partnerIdEnc, imageUrl, mallIntro, mallUrl)
    }

    /**
     * Overload with an explicit timestamp; the five-argument form passes none to the executor.
     */
    @JavascriptInterface
    fun addRecentPartnerMall(mallNm: String, partnerIdEnc: String, imageUrl: String, mallIntro: String, mallUrl: String, timeStamp: Long) {
        AppSession.instance.appActionExecute?.addRecentPartnerMall(context, mallNm, partnerIdEnc, imageUrl, mallIntro, mallUrl, timeStamp)
    }

    @JavascriptInterface
    fun getRecentPartnerMall() : String? {
        return AppSession.instance.appActionExecute?.getRecentPartnerMall()
    }

    @JavascriptInterface
    fun addRecentBrandStore(brandStoreName: String, brandStoreSeq: String, brandStoreSeqEnc: String, imageUrl: String, storeIntro :String, brandStoreUrl:String, timeStamp: Long) {
        AppSession.instance.appActionExecute?.addRecentBrandStore(context, brandStoreName, brandStoreSeq, brandStoreSeqEnc, imageUrl, storeIntro, brandStoreUrl, timeStamp)
    }

    @JavascriptInterface
    fun addRecentIntegratedCatalog(seq: String, buyingConditionId: String, imageUrl: String, timeStamp: Long) {
        AppSession.instance.appActionExecute?.addRecentIntegratedCatalog(context, seq, buyingConditionId, imageUrl, timeStamp)
    }

    @JavascriptInterface
    fun getRecentIntegratedCatalog() : String? {
        return AppSession.instance.appActionExecute?.getRecentIntegratedCatalog(context)
    }

    @JavascriptInterface
    fun delRecentIntegratedCatalog(clearAll: Boolean, seq: String) {
        AppSession.instance.appActionExecute?.delRecentIntegratedCatalog(context, clearAll, seq)
    }

    /**
     * These values serve as keys for logCall, sendResult and invokeScript, and onPause and
     * onResume map to the set-prefixed page names.
     */
    companion object {
        const val TAG = "WmpWebviewInterface"
        const val WmpWebviewInterface = "${TAG}"
        const val getLogDeviceInfo = "getLogDeviceInfo"
        const val doExtractAdId = "doExtractAdId"
        const val setDomStorageEnabled = "setDomStorageEnabled"
        const val onPause = "setOnPause"
        const val onResume = "setOnResume"
    }
}
