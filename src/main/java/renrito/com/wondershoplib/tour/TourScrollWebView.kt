/*
 * Turns a WebView into a page widget that reports its document height, can size itself to fit, and
 * notifies registered state listeners of page start, finish, failure and size changes. When the
 * page finishes loading, and shortly after each touch, a script asks the page to pass
 * window.widgetHeight back through the bridge object to onDocumentHeight, which converts it to
 * pixels, resizes the view when isAutoFitSize is set and informs listeners. Load and main-frame
 * HTTP errors set hasLoadError, collapse the view to zero height and stop further height checks
 * until the next page starts. When attached inside a ScrollView or ListView, touch moves decide an
 * axis lock and a gesture detector can drive FlingRunnable, which scrolls that container frame by
 * frame.
 */
package renrito.com.wondershoplib.tour

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import android.view.ViewTreeObserver
import android.webkit.ConsoleMessage
import android.webkit.CookieManager
import android.webkit.MimeTypeMap
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ListView
import android.widget.ScrollView
import android.widget.Scroller
import app.util4.DpPxConverter
import app.util4.ScreenUtil
import error.logger.LogHelper
import app.scheme.SchemeUrls
import app.util2.GsonProvider
import app.util2.ViewUtils
import hb.WebAppInfo
import renrito.com.wondershoplib.WonderShopActivitiy
import renrito.com.wondershoplib.tour.data.TourSchemeData
import renrito.com.wondershoplib.tour.interfaces.ITourWebViewStateListener
import java.util.Locale
import java.util.Vector

/**
 * Also acts as the ScriptListener for the bridge registered in configureWebView, so page scripts
 * reach onDocumentHeight on this view.
 */
class TourScrollWebView : NestedWebView, ScriptBridge.ScriptListener {

    /**
     * Returning true marks every console message as handled, so the WebView does not log page
     * console output itself.
     */
    class ConsoleWebChromeClient : WebChromeClient() {
        override fun onConsoleMessage(consoleMessage: ConsoleMessage): Boolean {
            return true
        }
    }

    /**
     * Stays null unless onAttachedToWindow finds a ScrollView or ListView ancestor.
     */
    var flingRunnable: FlingRunnable? = null
    private var gestureDetector: GestureDetector? = null
    /**
     * Pixel threshold for deciding a drag direction; it stays 0 when no scroll container was
     * found, so any movement then decides the direction.
     */
    private var touchSlop: Float = 0f
    /**
     * The lock fields are read by FlingRunnable.start to zero the velocity on the other axis.
     */
    var lockedVertical: Boolean = false
    var directionDecided: Boolean = false
    var currentScrollGestureBroken: Boolean = false
    var lockedHorizontal: Boolean = false
    /**
     * Coordinates of the last ACTION_DOWN, reset to -1 on up or cancel.
     */
    private var touchDownX: Int = -1
    private var touchDownY: Int = -1

    /**
     * Last reported height in pixels, kept so repeated reports of the same height cause no
     * relayout or listener call.
     */
    private var documentHeightPx: Int = -1
    private var pageFinished: Boolean = false
    /**
     * Set by network or main-frame HTTP errors and cleared in onPageStarted; while true, no height
     * script is scheduled.
     */
    private var hasLoadError: Boolean = false
    /**
     * Posted, delayed and cancelled as a single instance, so removeCallbacks drops every pending
     * copy before a new one is queued.
     */
    private val heightRunnable: Runnable

    /**
     * Checked both at the first layout pass and on each height report, so it must be set before
     * the first layout to affect the initial height.
     */
    var isAutoFitSize: Boolean = false
    /**
     * Vector keeps add and remove synchronized because bridge callbacks can arrive off the UI
     * thread.
     */
    private var stateListeners = Vector<ITourWebViewStateListener>()

    constructor(context: Context) : super(context) {
        // 웹뷰 자체의 nestedScroll 비활성화
        isNestedScrollingEnabled = false
        // Sets clients, cookies, settings and the script bridge before any page can load.
        configureWebView(this)

        // 문서 높이 요청 스크립트 실행
        heightRunnable = Runnable {
            // The script calls onDocumentHeight on the bridge name with window.widgetHeight, which
            // brings the value back into onDocumentHeight here.
            ViewUtils.runScript(
                this,
                String.format(
                    "javascript:%s.%s(%s)",
                    SchemeUrls.JAVASCRIPT_EXPOSE_NAME_FOR_WS,
                    "onDocumentHeight",
                    "window.widgetHeight"
                )
            )
        }
        // Runs once: the listener removes itself on the first global layout.
        viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                try {
                    if (viewTreeObserver.isAlive) {

                        // Removing before resizing matters, because the resize triggers another
                        // layout that would otherwise run this again.
                        viewTreeObserver.removeOnGlobalLayoutListener(this)

                        if (isAutoFitSize) {
                            layoutParams = this@TourScrollWebView.layoutParams.apply {
                                // Example: 2400 px screen height minus an 80 px status bar gives
                                // 2320, and 90 percent of that is 2088 px.
                                height = ((this@TourScrollWebView.context.resources.displayMetrics.heightPixels - ScreenUtil.getStatusBarHeight(this@TourScrollWebView.context)) * 0.9).toInt()
                            }
                        }
                    }
                } catch (e: Exception) {
                    LogHelper.except(e)
                }
            }
        })
    }

    /**
     * Same setup as the single-argument constructor for inflation from XML.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        isNestedScrollingEnabled = false
        configureWebView(this)

        heightRunnable = Runnable {
            ViewUtils.runScript(
                this,
                String.format(
                    "javascript:%s.%s(%s)",
                    SchemeUrls.JAVASCRIPT_EXPOSE_NAME_FOR_WS,
                    "onDocumentHeight",
                    "window.widgetHeight"
                )
            )
        }
        viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                try {
                    if (viewTreeObserver.isAlive) {

                        viewTreeObserver.removeOnGlobalLayoutListener(this)

                        if (isAutoFitSize) {
                            layoutParams = this@TourScrollWebView.layoutParams.apply {
                                height = ((this@TourScrollWebView.context.resources.displayMetrics.heightPixels - ScreenUtil.getStatusBarHeight(this@TourScrollWebView.context)) * 0.9).toInt()
                            }
                        }
                    }
                } catch (e: Exception) {
                    LogHelper.except(e)
                }
            }
        })
    }

    /**
     * Same setup again, for inflation with a default style.
     */
    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        isNestedScrollingEnabled = false
        configureWebView(this)

        heightRunnable = Runnable {
            ViewUtils.runScript(
                this,
                String.format(
                    "javascript:%s.%s(%s)",
                    SchemeUrls.JAVASCRIPT_EXPOSE_NAME_FOR_WS,
                    "onDocumentHeight",
                    "window.widgetHeight"
                )
            )
        }
        viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                try {
                    if (viewTreeObserver.isAlive) {

                        viewTreeObserver.removeOnGlobalLayoutListener(this)

                        if (isAutoFitSize) {
                            layoutParams = this@TourScrollWebView.layoutParams.apply {
                                height = ((this@TourScrollWebView.context.resources.displayMetrics.heightPixels - ScreenUtil.getStatusBarHeight(this@TourScrollWebView.context)) * 0.9).toInt()
                            }
                        }
                    }
                } catch (e: Exception) {
                    LogHelper.except(e)
                }
            }
        })
    }

    fun addTourWebViewStateListener(listener: ITourWebViewStateListener) {
        // indexOf compares with equals, so adding an equal listener twice keeps one entry.
        val idx: Int = stateListeners.indexOf(listener)
        if (idx == -1) {
            stateListeners.add(listener)
        }
    }

    fun removeTourWebViewStateListener(listener: ITourWebViewStateListener) {
        stateListeners.remove(listener)
    }

    companion object {
        // 스크롤 판정 dp
        private const val touchSlopDp = 48f

        // 비율
        private const val lockRatio = 3
    }

    /**
     * Does nothing before onPageFinished, because the page has no height to report yet.
     */
    override fun invalidateWebViewHeight() {
        if (pageFinished) {
            removeCallbacks(heightRunnable)
            post(heightRunnable)
        }
    }

    /**
     * Passes the view's current width together with the new height in pixels.
     */
    fun notifyDocumentHeightChanged(height: Int) {
        val width: Int = width
        for (listener in stateListeners) {
            listener.onWebViewSizeChanged(width, height)
        }
    }


    /**
     * Installs the WebViewClient that tracks load state and handles the library scheme, the
     * console-silencing chrome client, cookies, settings and the JavaScript bridge.
     */
    private fun configureWebView(v: WebView) {
        val webViewClient = object : WebViewClient() {
            override fun onLoadResource(view: WebView, url: String) {
                super.onLoadResource(view, url)
            }

            override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)

                // A new page clears the error and finished flags, so the height checks start over.
                hasLoadError = false
                pageFinished = false
                for (listener in stateListeners) {
                    listener.onPageStarted(url)
                }
            }

            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)

                pageFinished = true
                if (!hasLoadError) {
                    // Asks for the height now and once more after one second, so a page whose
                    // content grows after load still reports its final height.
                    post(heightRunnable)
                    postDelayed(heightRunnable, 1000)
                }
                for (listener in stateListeners) {
                    listener.onPageFinished(url)
                }
            }

            // 로딩 오류
            override fun onReceivedError(
                view: WebView,
                errorCode: Int,
                description: String,
                failingUrl: String
            ) {
                super.onReceivedError(view, errorCode, description, failingUrl)

                // Only these four network errors count as load failure; other error codes leave
                // the view as it is.
                when (errorCode) {
                    WebViewClient.ERROR_TIMEOUT,
                    WebViewClient.ERROR_IO,
                    WebViewClient.ERROR_CONNECT,
                    WebViewClient.ERROR_HOST_LOOKUP -> {
                        hasLoadError = true
                        onLoadFailed()
                    }
                }
            }

            // HTTP 404, 502 error
            override fun onReceivedHttpError(
                view: WebView,
                request: WebResourceRequest,
                errorResponse: WebResourceResponse
            ) {
                super.onReceivedHttpError(view, request, errorResponse)

                var hasFailed = false
                // Only main-frame responses are checked, so a failed subresource does not collapse
                // the widget.
                if (errorResponse != null && request != null && request.isForMainFrame && request.url != null) {
                    if (errorResponse.getStatusCode() == 404 || errorResponse.getStatusCode() == 502) {
                        val fileExtension: String? = MimeTypeMap.getFileExtensionFromUrl(request.url.toString())
                        if (!fileExtension.isNullOrEmpty()) {
                            val mimeTypeMap: MimeTypeMap = MimeTypeMap.getSingleton()
                            val mimeType: String? = mimeTypeMap.getMimeTypeFromExtension(fileExtension)
                            if (mimeType != null && mimeType.isNotEmpty()) {
                                val mimeTypeLC: String = mimeType.lowercase(Locale.getDefault())
                                // Media and application types are not treated as a page failure.
                                if (!mimeTypeLC.contains("image") &&
                                    !mimeTypeLC.contains("audio") &&
                                    !mimeTypeLC.contains("video") &&
                                    !mimeTypeLC.contains("application")
                                ) {
                                    hasFailed = true
                                }
                            } else {
                                hasFailed = true
                            }
                        } else {
                            hasFailed = true
                        }
                    }
                }

                if (hasFailed) {
                    hasLoadError = true
                    onLoadFailed()
                }
            }

            private fun onLoadFailed() {
                // Height 0 hides the widget; it is not restored here, only a later successful
                // height report with isAutoFitSize can resize it.
                layoutParams = layoutParams.apply {
                    height = 0
                }
                stateListeners.forEach { listener: ITourWebViewStateListener ->
                    listener.onPageLoadingFailed()
                }
            }

            // url loading callback
            override fun shouldOverrideUrlLoading(webView: WebView, url: String): Boolean {
                val currentContext: Context = context

                try {
                    if (url.startsWith(SchemeUrls.SCHEME_WONDERSHOP_LIB)) {
                        // The JSON travels in a query parameter and is read into title, url and
                        // type for the activity extras.
                        val jsonData = Uri.parse(url).getQueryParameter(SchemeUrls.SCHEME_QUERY_JSON)
                        if (jsonData != null && jsonData.isNotEmpty()) {
                            val readData: TourSchemeData? = GsonProvider.gson.fromJson(jsonData, TourSchemeData::class.java)
                            if (readData != null) {
                                val intent = Intent(currentContext, WonderShopActivitiy::class.java)
                                intent.putExtra(WonderShopActivitiy.KEY_TITLE_NAME, readData.title)
                                intent.putExtra(WonderShopActivitiy.KEY_LOAD_URL, readData.url)
                                intent.putExtra(WonderShopActivitiy.KEY_EXECUTE_TYPE, readData.type)
                                currentContext.startActivity(intent)
                                // Returning true keeps the WebView from loading the scheme URL
                                // itself.
                                return true
                            }
                        }
                    }
                } catch (e: Exception) {
                    LogHelper.except(e)
                }
                // Reached for normal URLs, an empty or unreadable JSON value, or any exception
                // while parsing or starting the activity, and lets the default client behaviour
                // decide.
                return super.shouldOverrideUrlLoading(webView, url)
            }
        }

        val webChromeClient = ConsoleWebChromeClient()

        val cookieManager: CookieManager = CookieManager.getInstance()
        // Compatibility mode lets an HTTPS page load some HTTP content.
        v.settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        cookieManager.setAcceptCookie(true)
        cookieManager.setAcceptThirdPartyCookies(v, true)
        cookieManager.setAcceptCookie(true)

        v.settings.apply {
            // JavaScript must be on for both the height script and the bridge.
            javaScriptEnabled = true
            saveFormData = true
            savePassword = true
            databaseEnabled = true // database storage
            domStorageEnabled = true // local storage
            // desktop mode view..
            useWideViewPort = true
            loadWithOverviewMode = true

            setSupportMultipleWindows(false) // 새창 띄우기 허용 여부
            javaScriptCanOpenWindowsAutomatically = true // <script> 으로 새창 띄우기 허용 여부
            builtInZoomControls = false // magnifier control enable
            setSupportZoom(true)
            userAgentString = WebAppInfo.getWmpUserAgentWeb(this)
            textZoom = 100
        }

        val scriptBridge = ScriptBridge()
        scriptBridge.setScriptListener(this)
        // The name must match the one used in heightRunnable, or the height report never arrives.
        v.addJavascriptInterface(scriptBridge, SchemeUrls.JAVASCRIPT_EXPOSE_NAME_FOR_WS)

        // WebViewClient set
        v.webViewClient = webViewClient

        // WebViewChromeClient set
        v.webChromeClient = webChromeClient

        // LongClick able
        v.isLongClickable = true
    }

    override fun onDocumentHeight(documentHeight: Float) {
        // Zero, negative or missing page values are ignored, so a page still laying out cannot
        // shrink the widget to nothing.
        if (documentHeight <= 0f) {
            return
        }

        val density: Float = resources.displayMetrics.density
        // Page units are scaled by display density: a widgetHeight of 400 at density 2.5 gives
        // 1000 px.
        val height: Int = (documentHeight * density).toInt()
        if (documentHeightPx != height) {
            documentHeightPx = height
            // Posted so the layout change and listener calls run on the UI thread.
            post {
                // 높이 설정, 자동 맞춤일 때만 적용
                if (isAutoFitSize) {
                    val params: ViewGroup.LayoutParams = layoutParams
                    params.height = height
                    layoutParams = params
                }
                notifyDocumentHeightChanged(height)
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // 스크롤 콘테이너 찾기
        var parent: ViewParent? = parent
        // Walks up the ancestors and stops at the first ScrollView or ListView, so only the
        // nearest one gets fling handling.
        while (parent != null) {
            if (parent is View) {
                if (parent is ScrollView || parent is ListView) {
                    flingRunnable = FlingRunnable(this, parent)

                    // Long press is off in the detector so holding a finger does not produce
                    // long-press events from it.
                    gestureDetector = GestureDetector(ScrollFlingListener(this, parent))
                        .apply {
                            setIsLongpressEnabled(false)
                        }

                    // 48 dp converted to pixels; a drag shorter than this on both axes leaves the
                    // direction open.
                    touchSlop = DpPxConverter.getPx(touchSlopDp).toFloat()
                    break
                }
            }
            parent = parent.parent
        }
    }

    // 터치 동작 처리
    override fun onTouchEvent(ev: MotionEvent): Boolean {
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                // Keeps ancestors from taking the gesture while the finger is down; released on up
                // or cancel.
                parent.requestDisallowInterceptTouchEvent(true)

                // Check Document height after finish touching
                if (pageFinished && !hasLoadError) {
                    // Each down or move cancels the pending height check and schedules a new one,
                    // so the script runs 300 ms after the last such event; this also replaces the
                    // one-second check from onPageFinished.
                    removeCallbacks(heightRunnable)
                    postDelayed(heightRunnable, 300)
                }

                // 방향 판정 초기화
                directionDecided = false

                touchDownX = ev.x.toInt()
                touchDownY = ev.y.toInt()
            }

            MotionEvent.ACTION_MOVE -> {
                // Check Document height after finish touching
                if (pageFinished && !hasLoadError) {
                    removeCallbacks(heightRunnable)
                    postDelayed(heightRunnable, 300)
                }

                val dx: Float = kotlin.math.abs(ev.x - touchDownX)
                val dy: Float = kotlin.math.abs(ev.y - touchDownY)
                // Decided once per gesture with lockRatio 3: dx 10 and dy 40 locks vertical since
                // 30 is below 40; dx 100 and dy 30 locks horizontal since 100 exceeds 90; dx 50
                // and dy 50 locks neither.
                if (!directionDecided) {
                    // 충분히 움직였는지 확인
                    if (dx > touchSlop || dy > touchSlop) {
                        // Y축 Lock
                        lockedVertical = dx * lockRatio < dy
                        // X축 Lock
                        lockedHorizontal = dx > dy * lockRatio
                        directionDecided = true
                    }
                }

            }

            MotionEvent.ACTION_UP,
            MotionEvent.ACTION_CANCEL -> {
                // Gives ancestors back the ability to intercept the next gesture.
                parent.requestDisallowInterceptTouchEvent(false)

                touchDownX = -1
                touchDownY = -1
            }
        }

        // 제스처 플링 감지
        gestureDetector?.onTouchEvent(ev)

        // The gesture detector has already seen the event, but the WebView still handles it, so
        // its own scrolling and the result come from the superclass.
        return super.onTouchEvent(ev)
    }


    // 스크롤러 기반 애니메이션 러너
    inner class FlingRunnable(
        private val owner: TourScrollWebView,
        private val container: View,
    ) : Runnable {
        /**
         * Flings from origin 0, so its current position is the distance travelled since start.
         */
        private val scroller = Scroller(owner.context)
        private var startX = 0
        private var startY = 0
        internal val isFlinging: Boolean
            get() = !scroller.isFinished

        /**
         * Nothing happens until the page has content height.
         */
        internal fun start(velocityX: Int, velocityY: Int) {
            // 컨텐츠가 아직 로드 전이면 무시
            if (owner.contentHeight == 0) return

            // 축 잠금에 따라 속도 처리
            val effVx = if (owner.lockedVertical) 0 else velocityX
            // A vertical lock zeroes the X velocity and a horizontal lock zeroes Y, so the fling
            // follows only the locked axis.
            val effVy = if (owner.lockedHorizontal) 0 else velocityY

            // 스크롤 가능 범위(너무 큰 값 방지)
            val minX = -Int.MAX_VALUE
            // Bounds are effectively unlimited; run clamps against the container instead.
            val maxX = Int.MAX_VALUE
            val minY = -Int.MAX_VALUE
            val maxY = Int.MAX_VALUE

            // 현재 스크롤 위치로 시작
            startX = container.scrollX
            // The container position at start is the base that the travelled distance is
            // subtracted from.
            startY = container.scrollY

            // 플링 시작
            scroller.fling(
                /* startX */ 0,
                /* startY */ 0,
                /* velocityX */ effVx,
                /* velocityY */ effVy,
                /* minX */ minX,
                /* maxX */ maxX,
                /* minY */ minY,
                /* maxY */ maxY
            )

            // 다음 프레임 예약
            owner.post(this)
        }

        /**
         * Does nothing after forceFinished or when the fling has ended.
         */
        override fun run() {
            if (scroller.isFinished) return

            // 애니메이션 한 스텝 진행
            val more = scroller.computeScrollOffset()

            val newX = scroller.currX
            val newY = scroller.currY
            // Scroller는 절대 좌표를 줌 → 현재 스크롤 기준 델타로 변환
            val dx = startX - newX
            // Example: startY 500 and currY 120 scroll the container to y 380.
            val dy = startY - newY

            // 컨테이너를 직접 스크롤
            container.scrollTo(dx, dy)

            // 범위 클램프
            if (container.scrollX < 0) container.scrollTo(0, container.scrollY)
            // Keeps the position from going below zero on either axis.
            if (container.scrollY < 0) container.scrollTo(container.scrollX, 0)

            // 자식 뷰 크기에 맞춰 최대 넘지 않게(간단 클램프)
            (container as ViewGroup).let { parent->
                parent.getChildAt(0)?.let { child ->
                    val childW = child.width
                    val childH = child.height
                    // Clamps against the first child: a 3000 px tall child in a 1000 px container
                    // allows scrollY up to 2000; a child no larger than the container is not
                    // clamped.
                    if (childW > parent.width) {
                        if (parent.scrollX + parent.width > childW) {
                            parent.scrollTo(childW - parent.width, parent.scrollY)
                        }
                    }
                    // Same clamp on the vertical axis.
                    if (childH > parent.height) {
                        if (parent.scrollY + parent.height > childH) {
                            parent.scrollTo(parent.scrollX, childH - parent.height)
                        }
                    }
                }
            }
            // 계속 이어서 애니메이션이 남아있다면 다음 프레임 예약
            if (more) {
                // 다음 레이어 프레임에 재예약
                owner.post(this)
            }
        }

        /**
         * Stops the scroller, so any already posted run returns at once and no further frame is
         * scheduled.
         */
        internal fun forceFinished() {
            if (!scroller.isFinished) {
                scroller.forceFinished(true)
            }
        }
    }
}
