package com.renrito.wmpwebmanager.webview.base

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.text.TextUtils
import android.util.AttributeSet
import android.view.ViewGroup
import android.webkit.WebSettings
import android.webkit.WebView
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import com.renrito.wmpwebmanager.webview.NestedTouchWebView
import com.renrito.wmpwebmanager.webview.javainterface.BaseJavaInterface
import com.renrito.wmpwebmanager.webview.javainterface.GlobalWebInterface as GlobalJavaInterface
import log.Logger
import app.login.AppSession as UserAgentProvider
import web.contract.ActivityEventListener as ActivityCallbacks
import web.contract.WebViewCallbacks

/**
 * WebView 공통
 *
 * 1. interface object 추가
 */
open class BaseWebView :
    NestedTouchWebView,
    WebViewCallbacks,
    ActivityCallbacks {

    open var fragment: Fragment? = null

    protected val baseInterfaces: HashMap<String, BaseJavaInterface> = HashMap()
    val activityLifecycleOwner: LifecycleOwner? = this.context as? LifecycleOwner

    var currentActiveState: Boolean = false 
        set(value) {
            if (field != value) {
                field = value
                updateFunnelState(value)
            }
        }

    @JvmField
    var isPageFinishedPause = false
    var hasMultiWebViewInActivity = false

    private var pageFinishHandled = false

    constructor(context: Context) : super(context) {
        settings.defaultTextEncodingName = "UTF-8"
        settings.javaScriptEnabled = true
        settings.cacheMode = WebSettings.LOAD_NO_CACHE
        settings.loadWithOverviewMode = true
        settings.useWideViewPort = true
        settings.builtInZoomControls = false
        settings.mediaPlaybackRequiresUserGesture = false
        settings.domStorageEnabled = true

        val ua = UserAgentProvider.getInstance().getFullUserAgentWeb(settings)
        if (TextUtils.isEmpty(ua).not())
            settings.userAgentString = ua
        // 단말 설정에 따라 글자크기가 어플리케이션에 영향을 주지 않도록
        settings.textZoom = 100
        addGlobalInterface()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        settings.defaultTextEncodingName = "UTF-8"
        settings.javaScriptEnabled = true
        settings.cacheMode = WebSettings.LOAD_NO_CACHE
        settings.loadWithOverviewMode = true
        settings.useWideViewPort = true
        settings.builtInZoomControls = false
        settings.mediaPlaybackRequiresUserGesture = false
        settings.domStorageEnabled = true

        val ua = UserAgentProvider.getInstance().getFullUserAgentWeb(settings)
        if (TextUtils.isEmpty(ua).not())
            settings.userAgentString = ua
        // 단말 설정에 따라 글자크기가 어플리케이션에 영향을 주지 않도록
        settings.textZoom = 100
        addGlobalInterface()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        settings.defaultTextEncodingName = "UTF-8"
        settings.javaScriptEnabled = true
        settings.cacheMode = WebSettings.LOAD_NO_CACHE
        settings.loadWithOverviewMode = true
        settings.useWideViewPort = true
        settings.builtInZoomControls = false
        settings.mediaPlaybackRequiresUserGesture = false
        settings.domStorageEnabled = true

        val ua = UserAgentProvider.getInstance().getFullUserAgentWeb(settings)
        if (TextUtils.isEmpty(ua).not())
            settings.userAgentString = ua
        // 단말 설정에 따라 글자크기가 어플리케이션에 영향을 주지 않도록
        settings.textZoom = 100
        addGlobalInterface()
    }

    /*--------------------------------------------------------------------------------
                                LifeCycle
    ---------------------------------------------------------------------------------*/

    open fun onActivityResume() {
        if (fragment == null && hasMultiWebViewInActivity.not())
            currentActiveState = true
    }

    open fun onActivityPause() {
        if (fragment == null)
            currentActiveState = false
    }

    override fun onActivityDestroyed(activity: Activity?) {
        super<ActivityCallbacks>.onActivityDestroyed(activity)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        baseInterfaces.entries.forEach {
            (it.value as? ActivityCallbacks)?.onActivityResult(requestCode, resultCode, data)
        }
        return super<ActivityCallbacks>.onActivityResult(requestCode, resultCode, data)
    }

    override fun startActivityForResult(intent: Intent, requestCode: Int) {
        super<ActivityCallbacks>.startActivityForResult(intent, requestCode)
    }

    fun setUserVisibleHint(isVisibleToUser: Boolean) {
        currentActiveState = isVisibleToUser
    }

    fun onFragmentResume() {
        currentActiveState = fragment?.userVisibleHint ?: true
    }

    fun onFragmentPause() {
        currentActiveState = false
    }

    private fun updateFunnelState(state: Boolean) {
        if (isPageFinishedPause && pageFinishHandled.not()) {
            return
        }
        if (state) {
            this.onResume()
        } else {
            this.onPause()
        }
        (this.getBaseInterface("WmpGlobalInterface") as? GlobalJavaInterface)
            ?.globalScriptManager?.funnelStateLiveData?.value = state
    }

    /*--------------------------------------------------------------------------------
                                JavaScript Interface
    ---------------------------------------------------------------------------------*/
    @SuppressLint("JavascriptInterface")
    override fun addJavascriptInterface(`object`: Any, name: String) {
        super.addJavascriptInterface(`object`, name)
        Logger.i("WmpGlobalInterface", "addJavascriptInterface `object` = $`object`")
        if (`object` is BaseJavaInterface)
            baseInterfaces[name] = `object`
    }

    protected fun callBaseInterfaceScript(interfaceName: String, methodName: String) {
        baseInterfaces[interfaceName]?.callScript(methodName, null)
    }

    fun getBaseInterface(interfaceName: String?) : BaseJavaInterface? {
        return interfaceName?.let { baseInterfaces[it] }
    }

    private fun addGlobalInterface() {
        Logger.i("WmpGlobalInterface", "addWmpWmpGlobalInterface")
        GlobalJavaInterface(this, fragment).let {
            addJavascriptInterface(it, it.javaInterfaceName)
        }
    }

    /*--------------------------------------------------------------------------------
                                Callbacks
    ---------------------------------------------------------------------------------*/
    override fun onProgressFinish(progress: Boolean) {
        super<WebViewCallbacks>.onProgressFinish(progress)
    }

    override fun onPageStarted(view: WebView?, url: String?, bitmap: Bitmap?) {
        super<WebViewCallbacks>.onPageStarted(view, url, bitmap)
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        super<WebViewCallbacks>.onPageFinished(view, url)
        Logger.i("WmpGlobalInterface", "onPageFinished = $url")

        (this.getBaseInterface("WmpGlobalInterface") as? GlobalJavaInterface)
            ?.globalScriptManager?.callOpenScript()
        // 첫 페이지 로드가 끝난 뒤 보류된 활성 상태를 반영
        if (isPageFinishedPause && pageFinishHandled.not()) {
            pageFinishHandled = true
            updateFunnelState(currentActiveState)
        }
    }

    override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
        super<WebViewCallbacks>.onReceivedError(view, errorCode, description, failingUrl)
    }

    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
        return super<WebViewCallbacks>.shouldOverrideUrlLoading(view, url)
    }

    override fun loadUrl(url: String) {
        Logger.d(TAG, "BaseWebView Load Url = $url")
        super.loadUrl(url)
    }

    override fun reload() {
        super.reload()
        Logger.d(TAG, "reload url = $url")
    }

    fun clear() {
        (parent as? ViewGroup)?.removeView(this)
        isFocusable = true
        removeAllViews()
        clearHistory()
        destroy()
    }

    companion object {
        private val TAG = BaseWebView::class.java.simpleName
    }
}
