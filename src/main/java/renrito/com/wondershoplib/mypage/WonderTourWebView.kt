/*
 * A WebView that configures itself in every constructor. The configuration enables JavaScript,
 * storage and cookies, and installs a client that sends app scheme URLs to activities and passes
 * page start, finish and error signals to an optional load listener. It also installs a chrome
 * client that silences console output, dialogs and file pickers. A script bridge exposed to page
 * JavaScript turns calls into Runnables posted to the view's UI queue, and each call returns false
 * when no live Activity hosts the view. Script text comes back through the event bus: the view is
 * registered only while attached to a window and runs the passenger string of each SCRIPT_EXECUTE
 * event.
 */
package renrito.com.wondershoplib.mypage

import app.util2.ActivityUtils
import app.util2.GsonProvider
import app.util2.ViewUtils
import app.util2.WebViewUtils
import app.scheme.SchemeUrls
import app.priredor.EventBus
import hb.WebAppInfo
import payment.PaymentAppLauncher
import res.ResourceIds
import webpage.bridge.WebPageScriptBridge
import androidx.work.impl.e
import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.text.TextUtils
import android.util.AttributeSet
import android.webkit.ConsoleMessage
import android.webkit.CookieManager
import android.webkit.JsPromptResult
import android.webkit.JsResult
import android.webkit.MimeTypeMap
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import renrito.com.wondershoplib.WonderShopActivitiy
import renrito.com.wondershoplib.controls.EventWebView
import renrito.com.wondershoplib.data.StyleSchemeData
import renrito.com.wondershoplib.newstylepart.NewPrireDorActivity
import renrito.com.wondershoplib.stylepart.PrireDorActivity
import renrito.com.wondershoplib.stylepart.interfaces.IEventListener
import java.util.Locale
import java.util.concurrent.atomic.AtomicBoolean

/**
 * 마이페이지 > 원더투어 웹뷰 클래스
 *
 */
open class WonderTourWebView : WebView, IEventListener {

    /**
     * WebPage 로딩에 따른 핸들링 인터페이스
     */
    interface IWebPageLoadListener {
        /**
         * The page lifecycle callbacks come from the WebViewClient, and the two loading bar
         * callbacks come from script bridge calls that WonderTourAction later runs on the UI
         * thread.
         */
        fun onWebPageStarted(url: String)
        fun onWebPageFinished(url: String)
        fun onWebPageError()
        fun onHtmlLoadingBarShow()
        fun onHtmlLoadingBarHide()
    }

    /**
     * WebView Setting
     */
    private fun configureWebView(webView: WebView) {

        // The anonymous client reads the view's webPageLoadListener at each callback, so a
        // listener set after construction still receives events, and events that arrive before one
        // is set are dropped.
        val wvClient = object : WebViewClient() {

            override fun onLoadResource(view: WebView, url: String) {
                super.onLoadResource(view, url)
            }

            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)
                // Runs before the listener is told, so its work is done by the time
                // onWebPageFinished fires.
                WebViewUtils.webViewSync()

                webPageLoadListener?.onWebPageFinished(url)
            }

            override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)

                webPageLoadListener?.onWebPageStarted(url)
            }

            // Only connection, host lookup, timeout and I/O failures count as page errors; every
            // other error code passes without telling the listener.
            override fun onReceivedError(view: WebView, errorCode: Int, description: String, failingUrl: String) {
                super.onReceivedError(view, errorCode, description, failingUrl)

                when(errorCode) {
                    ERROR_CONNECT, ERROR_HOST_LOOKUP, ERROR_TIMEOUT, ERROR_IO
                    -> {
                        webPageLoadListener?.onWebPageError()
                    }
                }
            }

            override fun onReceivedHttpError(view: WebView, request: WebResourceRequest, errorResponse: WebResourceResponse) {
                super.onReceivedHttpError(view, request, errorResponse)

                // isCriticalHttpError filters out failed subresources and statuses that do not
                // count.
                if (isCriticalHttpError(request, errorResponse)) {
                    webPageLoadListener?.onWebPageError()
                }
            }

            // Handlers are tried in a fixed order and the first one that claims the URL wins:
            // event URLs, the two app schemes, the two external custom schemes, payment handling,
            // generic intents, then ignored URLs. Each step swallows its own exceptions, so a
            // failure falls through to the next step. If nothing claims the URL, the superclass
            // decides, and the WebView then loads the URL itself.
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {

                val viewContext: Context? = context
                // Without a context no handler runs and the default loading applies.
                if (viewContext != null) {

                    try {
                        // check event
                        if (EventWebView.startEvent(viewContext, url)) {
                            return true
                        }
                    } catch (ignore: Exception) {
                    }

                    // App Scheme
                    if (url.startsWith(SchemeUrls.SCHEME_RENRITO) || url.startsWith(SchemeUrls.SCHEME_WONDERSHOP_LIB)) {

                        try {
                            val uri: Uri = Uri.parse(url)

                            // Start StyleActivity
                            var schemeJson = uri.getQueryParameter(SchemeUrls.SCHEME_QUERY_JSON_V2)
                            // The V2 JSON parameter is read first; the other parameter is used
                            // only when the V2 one is missing or empty.
                            if (TextUtils.isEmpty(schemeJson)) {
                                schemeJson = uri.getQueryParameter(SchemeUrls.SCHEME_QUERY_WSHOP_JSON)
                            }

                            if (!schemeJson.isNullOrEmpty()) {
                                // 일단 스타일  스키마인지 체크한다.
                                val schemeData = GsonProvider.gson.fromJson(schemeJson, StyleSchemeData::class.java)
                                // A type that matches none of the three values falls through to
                                // the default WonderShopActivitiy launch below. A JSON string that
                                // fails to parse throws instead, so the catch returns true and no
                                // activity starts.
                                if (schemeData != null) {
                                    // 빌드한다.
                                    schemeData.parseToObject()

                                    // 뉴 스타일 이면, 바로 시작한다.
                                    if (schemeData.type == StyleSchemeData.SchemeType.NEW_STYLE.value) {
                                        // 뉴스타일 웹뷰액티비티로 시작한다
                                        val activityIntent = Intent(viewContext, NewPrireDorActivity::class.java)
                                        // The receiving activity must read the parsed data under
                                        // this same key.
                                        activityIntent.putExtra("style_scheme_data", schemeData)
                                        viewContext.startActivity(activityIntent)
                                        return true
                                    } else if (schemeData.type == StyleSchemeData.SchemeType.STYLE.value) {
                                        // 스타일 웹뷰액티비티로 시작한다.
                                        val activityIntent = Intent(viewContext, PrireDorActivity::class.java)
                                        activityIntent.putExtra("style_scheme_data", schemeData)
                                        viewContext.startActivity(activityIntent)
                                        return true
                                    } else if (schemeData.type == StyleSchemeData.SchemeType.SHOOPPING.value) {
                                        // 쇼핑 타입이면 WonderShopActivity 로 시작한다.
                                        val intent = Intent(viewContext, WonderShopActivitiy::class.java)
                                        // The shopping case passes the raw URI rather than the
                                        // parsed object.
                                        intent.data = uri
                                        viewContext.startActivity(intent)
                                        return true
                                    }
                                }
                            }

                            // Start WonderShopActivity
                            val intent = Intent(viewContext, WonderShopActivitiy::class.java)
                            intent.data = uri
                            viewContext.startActivity(intent)
                        } catch (ignore: Exception) {
                        }
                        return true
                    }

                    // 커스텀 Scheme 은 앱에서 Handling
                    if (url.startsWith(SchemeUrls.SCHEME_WONDERSHOP_APP) || url.startsWith(SchemeUrls.SCHEME_WONDERSHOP_MUSIC)) {
                        // These URLs go to the system as ACTION_VIEW. If no app can handle them,
                        // the exception is swallowed and the URL is still consumed.
                        try {
                            val intent = Intent(Intent.ACTION_VIEW)
                            intent.setData(Uri.parse(url))
                            viewContext.startActivity(intent)
                        } catch (ignore: Exception) {
                        }
                        return true
                    }

                    // 결제 화면에서 특별 처리가 필요한 경우에 대해서 처리한다.
                    try {
                        // The payment helper's return value only says whether it handled the URL;
                        // this flag carries whether the WebView should skip the load. For example,
                        // a handled URL with the flag left false returns false, so the WebView
                        // loads it.
                        val yesOrNo = AtomicBoolean(false)
                        if (PaymentAppLauncher.processShouldOverrideUrlLoading(
                                viewContext,
                                webView,
                                url,
                                yesOrNo
                            )
                        ) {
                            return yesOrNo.get()
                        }
                    } catch (ignore: Exception) {
                    }

                    // Custom Scheme & Intent
                    try {
                        // The outer view is passed here, not this client object.
                        if (EventWebView.startIntent(viewContext, this@WonderTourWebView, url)) {
                            return true
                        }
                    } catch (ignore: Exception) {
                    }

                    try {
                        // Ignored URLs are consumed without loading. This step catches Throwable,
                        // which is wider than the Exception caught by the earlier steps.
                        if (SchemeUrls.isIgnoreUrl(url)) {
                            return true
                        }
                    } catch (ignore: Throwable) {
                    }
                }

                return super.shouldOverrideUrlLoading(view, url)
            }
        }

        // WebChromeClient
        val wvChromeClient = WonderTourChromeClient()

        // CookieManager
        val cookieManager: CookieManager = CookieManager.getInstance()

        // Cookie
        webView.settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        cookieManager.setAcceptCookie(true)
        // Third-party cookie acceptance is set per WebView, so this call needs the view. The
        // second setAcceptCookie call repeats the first.
        cookieManager.setAcceptThirdPartyCookies(webView, true)
        cookieManager.setAcceptCookie(true)

        // WebSettings
        val webSettings: WebSettings = webView.settings

        // javascript
        webSettings.javaScriptEnabled = true

        // form 정보 수집
        webSettings.saveFormData = true

        // password 수집
        webSettings.savePassword = true

        // DB 사용
        webSettings.databaseEnabled = true

        // Dom Storage 사용
        webSettings.domStorageEnabled = true

        // 스크린 사이즈 자동 조절
        webSettings.useWideViewPort = true

        // 화면 zoom out
        webSettings.loadWithOverviewMode = true

        // window.open() call
        webSettings.setSupportMultipleWindows(false)
        // Because multiple windows are off, window.open() from script loads its target in this
        // same view instead of requesting a new window.
        webSettings.javaScriptCanOpenWindowsAutomatically = true

        // zoom 컨트롤 숨김
        webSettings.builtInZoomControls = false
        webSettings.setSupportZoom(true)

        // UserAgent 설정
        webSettings.userAgentString = WebAppInfo.getWmpUserAgentWeb(webView.settings)

        // [TourWebView] text Size & Audio Playable
        webSettings.textZoom = 100
        webSettings.mediaPlaybackRequiresUserGesture = false

        // addJavascriptInterface
        val scriptBridge = WebPageScriptBridge()
        // Each callback first checks that a live Activity hosts the view and returns false if not.
        // Otherwise it posts the work to the view's UI queue, so a true result means only that the
        // work was queued, not that it ran.
        scriptBridge.addScriptListener(object : WebPageScriptBridge.NoOpScriptListener() {

            override fun shareOfficialMall(text: String): Boolean {
                if (!ActivityUtils.isAlive(activityOf(this@WonderTourWebView))) {
                    return false
                }
                // The text is captured in the task when it is posted, and code 0 selects sharing.
                post(WonderTourTextTask(this@WonderTourWebView, text, 0))
                return true
            }

            override fun onHtmlLoadingBarShow(): Boolean {
                if (!ActivityUtils.isAlive(activityOf(this@WonderTourWebView))) {
                    return false
                }
                post(WonderTourAction(this@WonderTourWebView, 1))
                return true
            }

            override fun onHtmlLoadingBarHide(): Boolean {
                if (!ActivityUtils.isAlive(activityOf(this@WonderTourWebView))) {
                    return false
                }
                // Hiding uses code 3, which WonderTourAction handles in its fallback branch.
                post(WonderTourAction(this@WonderTourWebView, 3))
                return true
            }

            override fun sendLatestSeeProduct(json: String): Boolean {
                if (!ActivityUtils.isAlive(activityOf(this@WonderTourWebView))) {
                    return false
                }
                post(WonderTourAction(this@WonderTourWebView, 2))
                return true
            }

            override fun castScript(script: String): Boolean {
                if (!ActivityUtils.isAlive(activityOf(this@WonderTourWebView))) {
                    return false
                }
                // Code 1 makes the task fire SCRIPT_EXECUTE, and onEventMessageRecevied on an
                // attached view then runs the script.
                post(WonderTourTextTask(this@WonderTourWebView, script, 1))
                return true
            }

            override fun createShortcut(): Boolean {
                if (!ActivityUtils.isAlive(activityOf(this@WonderTourWebView))) {
                    return false
                }
                post(WonderTourAction(this@WonderTourWebView, 0))
                return true
            }

            override fun createCustomShortcut(shortCutId: String, label: String, launchUri: String, iconUri: String): Boolean {
                if (!ActivityUtils.isAlive(activityOf(this@WonderTourWebView))) {
                    return false
                }
                post(e(this@WonderTourWebView, shortCutId, label, launchUri, iconUri, 3))
                return true
            }

            override fun reloadTourWebView(): Boolean {
                // A reload takes the same script path, so it needs a live Activity and a view that
                // is attached and registered on the event bus.
                return castScript("window.location.reload(true)")
            }
        })
        // Page scripts reach the bridge under this exposed name, and the tag lets other code fetch
        // the same bridge object from the view.
        webView.addJavascriptInterface(scriptBridge, SchemeUrls.JAVASCRIPT_EXPOSE_NAME_FOR_WS)
        webView.setTag(ResourceIds.webViewScriptBridge, scriptBridge)

        // set clients
        webView.webViewClient = wvClient
        webView.webChromeClient = wvChromeClient

        webView.isLongClickable = true
    }

    /**
     * Only main-frame 404 and 502 responses count. The URL's extension decides the rest: if there
     * is no extension or the MIME type is unknown, the error is critical. A known type is critical
     * only if it contains none of image, audio, video or application. For example, a main-frame
     * 404 on /page.html maps to text/html and is critical, while one on /logo.png maps to
     * image/png and is not.
     */
    protected fun isCriticalHttpError(request: WebResourceRequest?, errorResponse: WebResourceResponse?): Boolean {
        if (errorResponse == null || request == null) {
            return false
        }

        // A failed subresource never counts, whatever its status code.
        if (!request.isForMainFrame || request.url == null) {
            return false
        }

        val errorCode = errorResponse.statusCode
        if (errorCode == 404 || errorCode == 502) {
            // This returns an empty string for URLs without a recognizable extension, such as a
            // path ending in a slash.
            val extension = MimeTypeMap.getFileExtensionFromUrl(request.url.toString())
            if (extension.isNullOrEmpty()) {
                return true
            }

            val mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension)
            return if (mime.isNullOrEmpty()) {
                true
            } else !mime.lowercase(Locale.getDefault()).contains("image") &&
                    !mime.lowercase(Locale.getDefault()).contains("audio") &&
                    !mime.lowercase(Locale.getDefault()).contains("video") &&
                    !mime.lowercase(Locale.getDefault()).contains("application")
        }

        return false
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Registering on attach and removing on detach means a detached view receives no script
        // events and is no longer listed on the bus.
        EventBus.get().addEventListener(this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        EventBus.get().removeEventListener(this)
    }

    /**
     * 스크립트 실행 이벤트 처리
     *
     * @param eventType [IEventListener.EventType]
     */
    override fun onEventMessageRecevied(eventType: IEventListener.EventType) {

        // Other event types are ignored, and a passenger that is not a non-empty String is
        // skipped.
        when (eventType) {
            IEventListener.EventType.SCRIPT_EXECUTE -> {
                val passenger = eventType.passenger
                if (passenger is String && passenger.isNotEmpty()) {
                    ViewUtils.runScript(this, passenger)
                }
            }
            else -> {

            }
        }
    }

    /**
     * Every constructor configures the view itself, so the settings, clients and bridge are in
     * place before anything loads.
     */
    constructor(context: Context) : super(context) {
        configureWebView(this)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        configureWebView(this)
    }

    constructor(context : Context, attrs : AttributeSet?, defStyleAttr : Int) : super(context, attrs, defStyleAttr) {
        configureWebView(this)
    }

    /**
     * Internal so the Runnables posted in this package can read the listener when they run.
     */
    internal var webPageLoadListener: IWebPageLoadListener? = null

    /**
     * Replaces any earlier listener; this setter takes only a non-null listener, so it cannot
     * clear one.
     */
    fun setWebPageLoadListener(listener: IWebPageLoadListener) {
        webPageLoadListener = listener
    }

    /**
     * WebView Chrome Client
     *
     */
    class WonderTourChromeClient internal constructor() : WebChromeClient() {

        override fun onConsoleMessage(consoleMessage: ConsoleMessage): Boolean {
            // Returning true marks console messages as handled, so the WebView does not log them.
            return true
        }

        override fun onShowFileChooser(
            webView: WebView,
            filePathCallback: ValueCallback<Array<Uri>?>,
            fileChooserParams: FileChooserParams
        ): Boolean {
            // Answering null at once cancels the pick. The WebView waits for an answer on this
            // callback before it offers another chooser.
            filePathCallback.onReceiveValue(null)
            return true
        }

        override fun onJsAlert(view: WebView, url: String, message: String, result: JsResult): Boolean {
            // Cancelling settles the dialog as dismissed without showing any UI.
            result.cancel()
            return true
        }

        override fun onJsConfirm(view: WebView, url: String, message: String, result: JsResult): Boolean {
            // A cancelled confirm returns false to the page script.
            result.cancel()
            return true
        }

        override fun onJsPrompt(
            view: WebView,
            url: String,
            message: String,
            defaultValue: String,
            result: JsPromptResult
        ): Boolean {
            // A cancelled prompt returns null to the page script.
            result.cancel()
            return true
        }

        @Suppress("unused")
        fun openFileChooser(uploadMsg: ValueCallback<Uri?>) {
            // Each openFileChooser variant answers null at once, just as onShowFileChooser does.
            uploadMsg.onReceiveValue(null)
        }

        @Suppress("unused", "UNUSED_PARAMETER")
        fun openFileChooser(uploadMsg: ValueCallback<*>, acceptType: String) {
            uploadMsg.onReceiveValue(null)
        }

        @Suppress("unused", "UNUSED_PARAMETER")
        override fun openFileChooser(uploadMsg: ValueCallback<Uri?>, acceptType: String, capture: String) {
            uploadMsg.onReceiveValue(null)
        }
    }

    companion object {
        /**
         * Walks the chain of wrapped contexts until it finds an Activity, and returns null if the
         * chain ends first. For example, a ContextThemeWrapper around an Activity yields that
         * Activity after one step. An application context yields null, because its base context is
         * not a ContextWrapper.
         */
        internal fun activityOf(v: WonderTourWebView): Activity? {
            var context: Context? = v.context
            while (context != null && context is ContextWrapper) {
                if (context is Activity) {
                    return context as Activity
                }
                context = context.baseContext
            }

            return null
        }
    }
}
