/*
 * Hosts a web page in a nested container, reports the page's height to a container view and to
 * registered state listeners, and shares touch gestures with its parent. Each constructor sets up
 * the web settings and installs a WebViewClient that tracks page start, finish and failure. It
 * also exposes a ScriptBridge so page script can call back into this class. After a page finishes,
 * and again after touches, a shared runnable asks the page for its height through JavaScript. The
 * answer arrives on onDocumentHeight, which scales it by screen density and posts updateHeight
 * only when the value changed. The pageLoaded and pageFailed flags decide when those height
 * requests may run.
 */
package renrito.com.wondershoplib.tour

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.util.AttributeSet
import android.view.MotionEvent
import android.webkit.ConsoleMessage
import android.webkit.CookieManager
import android.webkit.MimeTypeMap
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import app.util4.DpPxConverter
import java.util.Locale
import java.util.Vector
import kotlin.math.abs
import app.scheme.SchemeUrls
import hb.WebAppInfo
import app.util2.GsonProvider
import app.util2.ViewUtils
import renrito.com.wondershoplib.WonderShopActivitiy
import renrito.com.wondershoplib.tour.data.TourSchemeData
import renrito.com.wondershoplib.tour.interfaces.ITourWebViewStateListener

/**
 * 타입웹 렌더링 뷰
 */
class TourWebViewModule : NestedWebView, ScriptBridge.ScriptListener {
    /**
     * Stays null until setContainerView is called. While it is null, auto-fit resizing and
     * collapsing on failure are skipped.
     */
    private var containerView: TourWebView? = null
    /**
     * Cleared on every page start. Set by network errors or by main-frame 404/502 responses, and
     * it stops height polling after the page finishes and on touch.
     */
    private var pageFailed = false
    /**
     * Set in onPageFinished even when the page failed. Until then, invalidateWebViewHeight and
     * touches schedule no height requests.
     */
    private var pageLoaded = false
    /**
     * When true, height changes and load failures resize the container. Listeners are notified
     * either way.
     */
    var isAutoFitSize = false

    /**
     * 부모 뷰의 터치 인터셉트를 막고 있는지 여부
     */
    private var interceptBlocked = false

    /**
     * 마지막으로 수신한 문서 높이(px)
     */
    private var documentHeight  = -1

    /**
     * 터치 시작시 전달받는 터치 좌표가 저장되어짐
     */
    private var touchStartX = -1
    /**
     * Both coordinates go back to -1 on up or cancel. The move check measures the distance from
     * the point where the touch went down.
     */
    private var touchStartY = -1
    /**
     * Vector is synchronized. addTourWebViewStateListener skips duplicates, so each listener gets
     * each event once.
     */
    private val listeners = Vector<ITourWebViewStateListener>()
    /**
     * A single shared instance lets removeCallbacks cancel any pending request before a new one is
     * posted.
     */
    private var webViewHeightRunnable: Runnable
    /**
     * Threshold taken from DpPxConverter.getPx(10). Finger movement must exceed it before the
     * parent may take the gesture.
     */
    private var touchSlop: Int

    /**
     * All three constructors run the same setup. setupWebView registers this object as the
     * bridge's script listener.
     */
    constructor(context: Context) : super(context) {
        isNestedScrollingEnabled = false
        setupWebView(this)
        webViewHeightRunnable = Runnable { requestDocumentHeight() }
        touchSlop = DpPxConverter.getPx(10)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        isNestedScrollingEnabled = false
        setupWebView(this)
        webViewHeightRunnable = Runnable { requestDocumentHeight() }
        touchSlop = DpPxConverter.getPx(10)
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int)
            : super(context, attrs, defStyle) {
        isNestedScrollingEnabled = false
        setupWebView(this)
        webViewHeightRunnable = Runnable { requestDocumentHeight() }
        touchSlop = DpPxConverter.getPx(10)
    }

    /**
     * Runs on the UI thread through post from onDocumentHeight. It resizes the container only in
     * auto-fit mode, but always reports the new height to listeners.
     */
    private fun updateHeight(height: Int) {
        if (isAutoFitSize) {
            containerView?.updateWebViewHeight(height)
        }

        notifyDocumentHeightChanged(height)
    }

    /**
     * 높이값을 재차 요청함
     */
    private fun requestDocumentHeight() {
        // Builds a javascript: URL that calls the bridge's onDocumentHeight with
        // window.widgetHeight. The result comes back asynchronously through the listener, not as a
        // return value.
        val script = String.format(
            "javascript:%s.%s(%s)", SchemeUrls.JAVASCRIPT_EXPOSE_NAME_FOR_WS,
            "onDocumentHeight", "window.widgetHeight"
        )
        ViewUtils.runScript(this, script)
    }

    /**
     * webview의 기본세팅 및 클라이언트들의 기본세팅
     */
    private fun setupWebView(view: WebView) {
        // Webview Setting
        val client = object : WebViewClient() {

            /**
             * 로드 모듈 실패의 통합 처리
             */
            private fun notifyLoadFailed() {
                // 로딩 실패시 0크기로 설정
                if (isAutoFitSize) {
                    // Collapses the container to zero height, so a failed page takes up no space.
                    containerView?.updateWebViewHeight(0)
                }

                for (listener in listeners) {
                    listener.onPageLoadingFailed()
                }
            }

            /**
             * 리소스 획득 과정 후킹
             */
            override fun onLoadResource(webView: WebView, url: String) {
                super.onLoadResource(webView, url)
            }

            /**
             * 페이지 렌더링 완료시점 후킹(url은 동일)
             */
            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)

                // Set even after an error, so invalidateWebViewHeight still works. The pageFailed
                // check below stops only the automatic requests.
                pageLoaded = true
                if (!pageFailed) {
                    // Asks once right away and again after 1000 ms, so a height that changes after
                    // the first answer is still picked up.
                    post(webViewHeightRunnable)
                    postDelayed(webViewHeightRunnable, 1000)
                }

                for (listener in listeners) {
                    listener.onPageFinished(url)
                }
            }

            override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                // Resets both flags for the new navigation, so a failure on an earlier page does
                // not block height requests.
                pageFailed = false
                pageLoaded = false

                for (listener in listeners) {
                    listener.onPageStarted(url)
                }
            }

            override fun onReceivedError(view: WebView, errorCode: Int, description: String, failingUrl: String) {
                super.onReceivedError(view, errorCode, description, failingUrl)

                // Only timeout, I/O, connect and host-lookup errors mark the page as failed. Other
                // codes change no state here.
                if (errorCode == WebViewClient.ERROR_TIMEOUT || errorCode == WebViewClient.ERROR_IO
                    || errorCode == WebViewClient.ERROR_CONNECT || errorCode == WebViewClient.ERROR_HOST_LOOKUP
                ) {
                    pageFailed = true
                    notifyLoadFailed()
                }
            }

            override fun onReceivedHttpError(view: WebView, request: WebResourceRequest, errorResponse: WebResourceResponse) {
                super.onReceivedHttpError(view, request, errorResponse)

                // A main-frame 404 or 502 counts as a failure only when the URL has no extension,
                // or its MIME type is unknown or is not image, audio, video or application. For
                // example, page.html (text/html) fails, while photo.jpg (image/jpeg) does not.
                var berror = false
                if (errorResponse != null) {
                    if (request != null && request.isForMainFrame && request.url != null) {
                        if (errorResponse.statusCode == 404 || errorResponse.statusCode == 502) {
                            val ext = MimeTypeMap.getFileExtensionFromUrl(request.url.toString())
                            // True when ext is null or empty.
                            if (ext?.isEmpty() != false) {
                                berror = true
                            } else {
                                val mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext)
                                if (mimeType.isNullOrEmpty() || !mimeType.lowercase(Locale.getDefault()).run {
                                        contains("image") || contains("audio") || contains("video") || contains("application")
                                    }) {
                                    berror = true
                                }
                            }
                        }
                    }
                }

                if (berror) {
                    pageFailed = true
                    notifyLoadFailed()
                }
            }

            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                // URLs with the library's own scheme carry TourSchemeData as JSON in a query
                // parameter, and its url is opened through startWeb23Type. The load is consumed
                // whenever the data parses to a non-null value, even if it has no url.
                if (url.startsWith(SchemeUrls.SCHEME_WONDERSHOP_LIB)) {
                    try {
                        val json = Uri.parse(url).getQueryParameter(SchemeUrls.SCHEME_QUERY_JSON)
                        if (!json.isNullOrEmpty()) {
                            val data = GsonProvider.gson.fromJson(json, TourSchemeData::class.java)
                            if (data != null) {
                                val dataUrl = data.url
                                if (dataUrl != null) {
                                    WonderShopActivitiy.startWeb23Type(this@TourWebViewModule.context, dataUrl)
                                }
                                return true
                            }
                        }
                    } catch (e: Exception) {
                        // 잘못된 스킴 데이터는 무시한다.
                    }
                }
                // Other URLs, an empty json parameter, null parse results and parse exceptions all
                // fall through to the default handling.
                return super.shouldOverrideUrlLoading(view, url)
            }
        }
        // Its only override returns true, which marks console messages as handled so they are not
        // logged.
        val webChromeClient = SilentChromeClient()

        // accept cookies
        val manager = CookieManager.getInstance()
        view.settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        // CookieManager is process-wide, so accepting cookies here affects every WebView in the
        // app. Third-party cookies are enabled only for this view.
        manager.setAcceptCookie(true)
        manager.setAcceptThirdPartyCookies(view, true)
        manager.setAcceptCookie(true)

        view.settings.apply {
            javaScriptEnabled = true
            setSaveFormData(true)
            setSavePassword(true)
            databaseEnabled = true
            domStorageEnabled = true
            useWideViewPort = true
            loadWithOverviewMode = true
            setSupportMultipleWindows(false)
            javaScriptCanOpenWindowsAutomatically = true
            builtInZoomControls = false
            setSupportZoom(true)
            userAgentString = WebAppInfo.getWmpUserAgentWeb(view.settings)
            textZoom = 100
        }

        // The bridge holds this view weakly. It is exposed under the same name that
        // requestDocumentHeight calls, so its answers reach onDocumentHeight below.
        val scriptBridge = ScriptBridge()
        scriptBridge.setScriptListener(this)

        view.addJavascriptInterface(scriptBridge, SchemeUrls.JAVASCRIPT_EXPOSE_NAME_FOR_WS)
        view.webViewClient = client
        view.webChromeClient = webChromeClient
        view.isLongClickable = true
    }

    /**
     * 리스너 등록
     */
    fun addTourWebViewStateListener(listener: ITourWebViewStateListener) {
        if (listeners.indexOf(listener) == -1) {
            listeners.add(listener)
        }
    }

    /**
     * Called from page script through the bridge. It drops any pending request and posts a new
     * one, so a burst of calls results in a single height read. It is ignored until the page has
     * finished loading.
     */
    override fun invalidateWebViewHeight() {
        if (pageLoaded) {
            removeCallbacks(webViewHeightRunnable)
            post(webViewHeightRunnable)
        }
    }

    /**
     * 높이값 변경 통지
     */
    fun notifyDocumentHeightChanged(height: Int) {
        // Before the first layout the width is 0, so early notifications can report a zero width.
        val width = this.width
        for (listener in listeners) {
            listener.onWebViewSizeChanged(width, height)
        }
    }

    override fun onDocumentHeight(height: Float) {
        // Non-positive heights are ignored and leave documentHeight unchanged.
        if (height <= 0f) {
            return
        }
        val density = resources.displayMetrics.density
        // Converts the page value to device pixels, truncating the result. For example, 500 at
        // density 2.75 gives 1375 px.
        val pxHeight = (height * density).toInt()
        // Only changes are posted, so repeated polls that return the same height cause no
        // relayout.
        if (documentHeight != pxHeight) {
            documentHeight = pxHeight
            post { updateHeight(pxHeight) }
        }
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                if (pageLoaded && !pageFailed) {
                    // Each down and move event restarts a 300 ms timer, so the height is read
                    // again 300 ms after the touch stops moving.
                    removeCallbacks(webViewHeightRunnable)
                    postDelayed(webViewHeightRunnable, 300)
                }

                touchStartX = ev.x.toInt()
                touchStartY = ev.y.toInt()
                // Bars the parent from intercepting until the move check sees a vertical drag.
                parent?.requestDisallowInterceptTouchEvent(true)
                interceptBlocked = true
            }
            MotionEvent.ACTION_MOVE -> {
                if (pageLoaded && !pageFailed) {
                    removeCallbacks(webViewHeightRunnable)
                    postDelayed(webViewHeightRunnable, 300)
                }

                // 수직 이동이 우세하면 부모가 터치를 가져가도록 허용한다.
                val parent = parent
                if (parent != null) {
                    val dx = abs(ev.x - touchStartX)
                    val dy = abs(ev.y - touchStartY)
                    // Releases the parent only for vertical drags beyond the slop. With a slop of
                    // 30, dx 5 and dy 40 passes, while dx 40 and dy 5 does not, so horizontal
                    // drags stay with the web view.
                    if (Math.max(dx, dy) > touchSlop && dx < dy) {
                        // interceptBlocked makes the release happen only once per gesture, until
                        // the next down event sets it again.
                        if (interceptBlocked) {
                            interceptBlocked = false
                            parent.requestDisallowInterceptTouchEvent(false)
                        }
                    }
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                touchStartX = -1
                touchStartY = -1
            }
        }
        // Every event still goes to the superclass, so the page scrolls and receives clicks as
        // usual.
        return super.onTouchEvent(ev)
    }

    /**
     * 리스너 해제
     */
    fun removeTourWebViewStateListener(listener: ITourWebViewStateListener) {
        listeners.remove(listener)
    }

    /**
     * Without this call, auto-fit resizing and collapsing on failure have no target.
     */
    fun setContainerView(containerView: TourWebView) {
        this.containerView = containerView
    }

    /**
     * 크롬 클라이언트의 사용자 임의 순화 작업(콘솔로그의 삭제)
     */
    private class SilentChromeClient : WebChromeClient() {
        /**
         * Returning true tells WebView the message was handled, which suppresses its default
         * console logging.
         */
        override fun onConsoleMessage(consoleMessage: ConsoleMessage): Boolean {
            return true
        }
    }

    companion object
}
