/*
 * Sets up a WebView for a fragment-hosted page: it turns on JavaScript, disables the cache, allows
 * cookies including third-party ones, and applies a user agent taken from the activity's
 * WebActivityViewModel. setWebClient installs the chrome and page clients, then asks the
 * fragment's WebViewModel to set up URL loading and the JavaScript interface on this view. The
 * setWebChromeClient and addJavascriptInterface overrides record the installed
 * CommonWebChromeClient and JavaScriptBridge in fields. Scroll offsets go to
 * onScrollChangedListener, and to the top-button position only after setWebClient has linked it.
 */
package com.renrito.webview.base

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.webkit.CookieManager
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebViewClient
import androidx.activity.viewModels
import androidx.databinding.ObservableInt
import androidx.lifecycle.ViewModelProvider
import web.bridge.JavaScriptBridge
import com.renrito.webview.WebActivityViewModel
import web.contract.ActivityEventListener
import web.contract.JavaInterfaceProvider
import web.contract.PermissionResultListener
import web.contract.UrlLoadingHandler
import web.contract.WebViewCallbacks
import log.Logger
import app.web.fragment.WebViewFragment
import app.web.fragment.WebViewModel

class CommonWebView : NestedTouchWebView {
    companion object {
        val TAG: String = CommonWebView::class.java.simpleName
    }

    /**
     * Kept in step by the setWebChromeClient override, so it is null whenever the installed client
     * is not a CommonWebChromeClient.
     */
    var commonWebChromeClient: CommonWebChromeClient? = null

    /** 자바스크립트 인터페이스 */
    var wmpJavascriptInterface: JavaScriptBridge? = null

    /** 리스너 */
    val javascriptInterfaceSet: MutableSet<JavaInterfaceProvider> = LinkedHashSet()
    // Url Loading
    val baseUrlLoadingInterfaceSet: MutableSet<UrlLoadingHandler> = LinkedHashSet()

    /**
     * These are LinkedHashSets, like the ones above, so listeners are iterated in the order they
     * were added and a listener added twice is kept once.
     */
    val webClientListenerSet: MutableSet<WebViewCallbacks> = LinkedHashSet()
    val webActivityResultListenerSet: MutableSet<ActivityEventListener> = LinkedHashSet()
    val webActivityResultSet: MutableSet<PermissionResultListener> = LinkedHashSet()

    constructor(context: Context) : super(context) {
        requestFocus()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        requestFocus()
    }


    /**
     * 스크롤 이벤트 감지용
     */
    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)

        // t is the new vertical offset in pixels. The position update does nothing until
        // setWebClient links tobButtonPosition.
        onScrollChangedListener?.onScrollChanged(l, t, oldl, oldt)
        tobButtonPosition?.set(t)
    }

    /** 스크롤 이벤트 감지용 */
    private var tobButtonPosition: ObservableInt? = null
    var onScrollChangedListener: OnScrollChangedListener? = null

    interface OnScrollChangedListener {
        fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int)
    }

    /**
     * When true, setReload does not reload the page.
     */
    var preventReloading: Boolean = false
    override fun loadUrl(url: String) {
        super.loadUrl(url)
        Logger.d(TAG, "Load Url : $url")
    }

    override fun reload() {
        super.reload()
        Logger.d(TAG, "Reload Url : $url")
    }

    override fun postUrl(url: String, postData: ByteArray) {
        super.postUrl(url, postData)
        Logger.d(TAG, "Load Url postUrl : $url")
        Logger.d(TAG, "Load Url postData : $postData")
    }

    /**
     * Reloads only when shouldReload is true and preventReloading is false; for example,
     * setReload(true) with preventReloading set does nothing.
     */
    fun setReload(shouldReload: Boolean) {
        if (preventReloading) {
            return
        }
        if (shouldReload) {
            reload()
        }
    }

    /**
     * 코드 순서 조심
     * setAcceptThirdPartyCookies 는 Lollipop API 만 지원
     */
    @SuppressLint("SetJavaScriptEnabled")
    fun setSetting(fragment: WebViewFragment?) {
        // A failure getting the ViewModel is swallowed, so the settings below are still applied; a
        // null fragment skips only this step.
        if (fragment != null) {
            try {
                val viewModel = ViewModelProvider(fragment).get(WebViewModel::class.java)
                setViewModel(viewModel)
            } catch (e: Exception) {
            }
        }

        val settings = settings
        settings.javaScriptEnabled = true
        settings.defaultTextEncodingName = "UTF-8"
        // Every load goes to the network instead of using cached resources.
        settings.cacheMode = WebSettings.LOAD_NO_CACHE
        settings.loadWithOverviewMode = true
        settings.useWideViewPort = true
        settings.builtInZoomControls = false
        settings.displayZoomControls = false
        settings.mediaPlaybackRequiresUserGesture = false
        // Keeps page text at its own size regardless of the system font scale.
        settings.textZoom = 100
        // Pages that open new windows are routed to the chrome client's onCreateWindow instead of
        // loading in this view.
        settings.setSupportMultipleWindows(true)
        settings.domStorageEnabled = true

        settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE

        val cookieManager = CookieManager.getInstance()
        cookieManager.setAcceptCookie(true)

        // Third-party cookie acceptance is set per WebView, which is why this view is passed.
        cookieManager.setAcceptThirdPartyCookies(this, true)
    }

    fun setUserAgent(fragment: WebViewFragment?) {
        if (fragment != null) {
            // If the activity ViewModel has no lambda, or the lambda returns null for this view,
            // the default user agent is kept.
            fragment.requireActivity().viewModels<WebActivityViewModel>().value.getUserAgent()?.let { userAgentLambda ->
                userAgentLambda(this)?.let { userAgentString ->
                    Logger.d(TAG, "userAgentString : $userAgentString")
                    settings.userAgentString = userAgentString
                }
            }
        }
    }

    override fun setWebChromeClient(client: WebChromeClient?) {
        super.setWebChromeClient(client)
        commonWebChromeClient = if (client is CommonWebChromeClient) {
            client
        } else {
            null
        }
    }

    fun setWebClient(fragment: WebViewFragment?) {
        if (fragment != null) {
            // Both installs go through this class's overrides, so commonWebChromeClient ends up
            // pointing at this new client.
            setWebChromeClient(CommonWebChromeClient(fragment.requireActivity(), fragment))

            webViewClient = WebClientDelegate(fragment.requireActivity(), fragment)

            // Any exception here is swallowed: the clients stay installed, but URL loading, the
            // JavaScript interface or the scroll link may be left unset.
            try {
                val topButtonVisible = ViewModelProvider(fragment.requireActivity()).get(WebActivityViewModel::class.java).enableTobButton.value

                val viewModel = ViewModelProvider(fragment).get(WebViewModel::class.java)
                viewModel.createUrlLoading(fragment, this)
                viewModel.createJavascriptInterface(fragment, this)

                // The position is linked whenever enableTobButton holds a value, false included;
                // only null skips it.
                topButtonVisible?.let {
                    tobButtonPosition = viewModel.tobButtonPosition
                }
            } catch (e: Exception) {
            }
        }
    }

    override fun setWebViewClient(client: WebViewClient) {
        super.setWebViewClient(client)
        if (client is WebClientDelegate) {
        }
    }

    override fun addJavascriptInterface(`object`: Any, name: String) {
        super.addJavascriptInterface(`object`, name)
        // Only a JavaScriptBridge is remembered, and a later one replaces the earlier one.
        if (`object` is JavaScriptBridge) {
            wmpJavascriptInterface = `object`
        }
    }

}
