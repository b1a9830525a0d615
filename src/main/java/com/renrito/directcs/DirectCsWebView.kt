/*
 * A WebView that installs a BaseWebViewClient reporting page events back to itself and a chrome
 * client that handles file uploads and drives a progress view. When built with an Activity context
 * it registers the "directcs" and "WmpWebviewInterface" bridges. It maps host activity events to
 * page scripts: resume calls enterForeground(), pause calls enterBackground(), and request code
 * 400 calls closeWebView().
 */
package com.renrito.directcs

import ab.WebClientEvents
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.View
import android.webkit.WebView
import com.renrito.wmpwebmanager.webview.FileUploadWebChromeClient
import com.renrito.wmpwebmanager.webview.base.BaseWebView
import com.renrito.wmpwebmanager.webview.base.BaseWebViewClient
import com.renrito.wmpwebmanager.webview.javainterface.BaseJavaInterface
import com.renrito.wmpwebmanager.webview.javainterface.WmpWebviewInterface
import w4.DirectCsJavaInterface

class DirectCsWebView : BaseWebView, WebClientEvents.WebClientListener {
    /**
     * Stays null when the context is not an Activity, which is why every script call here goes
     * through a safe call.
     */
    private var directCsInterface: DirectCsJavaInterface? = null
    private var wmpWebviewInterface: WmpWebviewInterface? = null
    /**
     * Kept with its concrete type so upload, progress and clear calls are possible, and installed
     * separately through setWebChromeClient.
     */
    private lateinit var webChromeClient: FileUploadWebChromeClient

    constructor(context: Context) : super(context) {
        val mClient = BaseWebViewClient(this, getContext(), null)
        mClient.setWebClientListener(this)
        webViewClient = mClient

        webChromeClient = FileUploadWebChromeClient(getContext())
        webChromeClient.setFileUploadEnable(true)
        setWebChromeClient(webChromeClient)
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        val mClient = BaseWebViewClient(this, getContext(), null)
        mClient.setWebClientListener(this)
        webViewClient = mClient

        webChromeClient = FileUploadWebChromeClient(getContext())
        webChromeClient.setFileUploadEnable(true)
        setWebChromeClient(webChromeClient)

        init(context)
    }

    /**
     * Every BaseJavaInterface added to this view, including those added by the host activity, has
     * blockDomainCheck set before registration.
     */
    override fun addJavascriptInterface(obj: Any, interfaceName: String) {
        if (obj is BaseJavaInterface) {
            obj.blockDomainCheck = true
        }
        super.addJavascriptInterface(obj, interfaceName)
    }

    override fun destroy() {
        super.destroy()
        // The chrome client is cleared only after the web view itself is destroyed.
        webChromeClient.clear()
    }

    fun init(context: Context) {
        // A non-Activity context, such as a wrapper, skips both bridges.
        if (context is Activity) {
            directCsInterface = DirectCsJavaInterface(context, this)
            addJavascriptInterface(directCsInterface!!, "directcs")

            wmpWebviewInterface = WmpWebviewInterface(this)
            addJavascriptInterface(wmpWebviewInterface!!, "WmpWebviewInterface")
        }
        // DOM storage is enabled whatever the context type.
        settings.domStorageEnabled = true
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        super.onActivityResult(requestCode, resultCode, data)
        // The chrome client sees every result first, so file chooser results arrive whatever the
        // request code.
        webChromeClient.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // Only code 400 triggers a script; the method reports false in all cases.
            400 -> directCsInterface?.callScript("closeWebView()", null)
            else -> {
            }
        }
        return false
    }

    override fun onActivityResume() {
        super.onActivityResume()
        directCsInterface?.callScript("enterForeground()", null)
    }

    override fun getWebBackKeyScript(): String? {
        // The page function run when back is pressed.
        return "responseBackPressed()"
    }

    override fun onActivityPause() {
        super.onActivityPause()
        directCsInterface?.callScript("enterBackground()", null)
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        // Forwarded after the base view has handled the page start.
        wmpWebviewInterface?.onPageStarted(view, url, favicon)
    }

    fun setProgressView(progressView: View) {
        // The chrome client updates this view as pages load; it is ready as soon as either
        // constructor returns.
        webChromeClient.setProgressBar(progressView)
    }
}
