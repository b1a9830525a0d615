/*
 * Connects a WebView page's JavaScript calls to a WmpOnePassManager and sends results back through
 * callbacks that the page names. Each exposed method first stores the page's callback with
 * putScript under a fixed key, then calls the manager. Results reach the page in one of two ways:
 * directly through callScript, or later through PassResultListener, which maps a result type to
 * one of those keys. A request made without permission is held in requestSaveData and replayed
 * from onRequestPermissionsResult. Construction fails unless the class-name string resource
 * matches this class.
 */
package com.renrito.wmpwebmanager.webview.javainterface

import android.app.Activity
import android.os.Build
import android.webkit.JavascriptInterface
import android.webkit.WebView
import com.renrito.wmpwebmanager.R
import log.Logger
import onepass.WmpOnePassManager
import permission.PermissionHelper
import login.LoginInfo
import listener.PermissionResultListener
import util.HashUtil

class WmpPayJavaScriptInterface(webView: WebView) : BaseJavaInterface(webView), PermissionResultListener {

    /**
     * Arguments of a request held back until a permission result arrives; only one is kept, so a
     * newer request replaces an older one.
     */
    data class RequestSaveData(
            val tranID: String,
            val what: Int,
            val callbackScript: String
    )

    /**
     * These strings are the keys passed to putScript and callScript; the internal ones are also
     * read by PassResultListener.
     */
    private val getDeviceInfo: String = "getDeviceInfo"
    internal val setInitInfo: String = "setInitInfo"
    internal val isSupportedDevice: String = "isSupportedDevice"
    internal val request: String = "request"

    private val wmpOnePassManager: WmpOnePassManager

    private var onPassResult: PassResultListener

    private var requestSaveData: RequestSaveData? = null

    companion object {
        const val TAG = "WMP-PAY-Interface"
        const val REQ_CODE_PERMISSION = 10001
    }

    init {
        wmpOnePassManager = WmpOnePassManager(context)
        onPassResult = PassResultListener(this, webView)
        setBlockDomainCheck(true)
        // The listener is registered during construction, so results from the manager can reach
        // the page's stored callbacks.
        wmpOnePassManager.setOnPassResult(onPassResult)

        // The configured class name must point at this interface
        if (WmpPayJavaScriptInterface::class.java.name != context.resources.getString(R.string.WmpPayInterfaceClassName)) {
            throw NullPointerException("NotFindClass")
        }
    }

    class PassResultListener(private val owner: WmpPayJavaScriptInterface, private val view: WebView) : WmpOnePassManager.OnPassResultListener {

        override fun onResult(type: Int, resultCode: Int?) {
            Logger.i(TAG, "OnPassResult type : " + type + " resultCode : " + resultCode)
            var hasMidRequest = false
            // Map the result type to the script callback that receives it
            val scriptName = when (type) {
                // These three types go to the request callback and also get a second argument from
                // getRequestArray.
                20001,
                30001,
                40001 -> {
                    hasMidRequest = true
                    owner.request
                }
                // Type 41 goes to isSupportedDevice; every other type falls through to
                // setInitInfo.
                41 -> owner.isSupportedDevice
                else -> owner.setInitInfo
            }
            Logger.d(TAG, "OnPassResult scriptName : " + scriptName + " resultCode : " + resultCode)
            Logger.d(TAG, "OnPassResult hasMidRequest : " + hasMidRequest)

            // The callback is queued with view.post rather than run inside onResult.
            view.post { owner.callScript(scriptName, *owner.getRequestArray(resultCode, hasMidRequest)) }
        }
    }

    /**
     * A missing resultCode becomes 100000. With hasMidRequest and a logged-in user the result is
     * [100000, sha256(memberId)]; if the user is logged out it is [100000, ""]. Without
     * hasMidRequest it is just [100000].
     */
    internal fun getRequestArray(resultCode: Int?, hasMidRequest: Boolean): Array<Any> {
        return if (hasMidRequest) {
            arrayOf(resultCode ?: 100000, if (LoginInfo.getInstance().isLogin(context)) HashUtil.getSha256(LoginInfo.getInstance().getMemberId(context)) else "")
        } else {
            arrayOf(resultCode ?: 100000)
        }
    }

    override fun getJavaInterfaceName(): String {
        return context.resources.getString(R.string.WmpPayInterfaceName)
    }

    @JavascriptInterface
    fun setInitInfo(topsUrl: String, siteId: String, svcId: String, userId: String, callbackScript: String) {
        Logger.i(TAG, "setInitInfo")
        Logger.d(TAG, "topsUrl=$topsUrl")
        Logger.d(TAG, "siteId=$siteId")
        Logger.d(TAG, "svcId=$svcId")
        Logger.d(TAG, "userId=$userId")

        putScript(setInitInfo, callbackScript)

        wmpOnePassManager.setInitInfo(topsUrl, siteId, svcId, userId)
        webView.post { callScript(setInitInfo, true) }
    }

    @JavascriptInterface
    fun isSupportedDevice(arrAAID: String, callbackScript: String) {
        Logger.i(TAG, "arrAAID=$arrAAID")
        Logger.d(TAG, "callbackScript=$callbackScript")

        putScript(isSupportedDevice, callbackScript)

        val result = wmpOnePassManager.isSupportedDevice(arrAAID)

        // A result of 1200 sends nothing back here; any other value goes straight to the callback,
        // without view.post.
        if (result != 1200)
            callScript(isSupportedDevice, result)
    }

    @JavascriptInterface
    fun getDeviceInfo(callbackScript: String) {
        Logger.i(TAG, "getDeviceInfo")
        Logger.d(TAG, "callbackScript=$callbackScript")

        putScript(getDeviceInfo, callbackScript)

        val appId = wmpOnePassManager.getAppId()
        val deviceId = wmpOnePassManager.getDeviceId()

        // The callback receives the model, SDK level, appId and deviceId, in that order.
        webView.post { callScript(getDeviceInfo, Build.MODEL, Build.VERSION.SDK_INT, appId, deviceId) }
    }

    @JavascriptInterface
    fun request(tranID: String, what: Int, callbackScript: String) {
        Logger.i(TAG, "tranID=$tranID")
        Logger.d(TAG, "what=$what")
        Logger.d(TAG, "callbackScript=$callbackScript")

        putScript(request, callbackScript)

        // Requires the WebView's context to be an Activity, or the cast throws.
        if (PermissionHelper.checkPermission(context as Activity)) {
            wmpOnePassManager.request(tranID, what)
        } else {
            requestSaveData = RequestSaveData(tranID, what, callbackScript)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        Logger.i(TAG, "onRequestPermissionsResult")
        Logger.d(TAG, "requestCode : " + requestCode)

        // Results for any other request code are ignored.
        if (requestCode == REQ_CODE_PERMISSION) {
            val result = PermissionHelper.onRequestPermissionsResult(
                    context as Activity, requestCode, permissions, grantResults)

            Logger.d(TAG, "onRequestPermissionsResult : " + result)

            if (result) {
                // The replay calls request again, which stores the callback and checks permission
                // again. The saved data is then cleared so it is not replayed a second time.
                requestSaveData?.let {
                    request(it.tranID, it.what, it.callbackScript)
                    requestSaveData = null
                }
            } else {
                // A refusal is reported to the page's request callback as code 100001, followed by
                // the same member-id argument.
                callScript(request, *getRequestArray(100001, true))
            }
        }
    }
}
