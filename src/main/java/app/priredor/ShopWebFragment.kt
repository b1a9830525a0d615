/*
 * Hosts a shop page in a WebView under a toolbar with close, back, forward, like and share
 * buttons, and keeps those buttons in step with the page. The product URL from the StyleSchemeData
 * argument loads after the first layout. Each navigation first gets an access token through
 * fetchAccessToken and then runs a StyleSchemeTask, whose result replaces schemeData and refreshes
 * the like and share buttons. Pages that open a new window get a popup WebView inside
 * childBrowserLayout, and back and forward act on that popup first. Deferred work reads the shared
 * state (activity, schemeData, pendingScript, the running tasks) and checks isCloseFragment first,
 * because the fragment may have closed by the time that work runs.
 */
package app.priredor

import android.annotation.TargetApi
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Message
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.webkit.ConsoleMessage
import android.webkit.CookieManager
import android.webkit.URLUtil
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageButton
import android.widget.LinearLayout
import java.util.concurrent.atomic.AtomicBoolean
import webpage.bridge.ActionCallback
import webpage.bridge.PullToRefreshable
import webpage.bridge.WebPageScriptBridge
import webpage.bridge.WishResultCallback
import app.task.LikeProductTask
import app.task.StyleSchemeTask
import app.task3.AddShortcutTask
import app.task3.AddTourShortcutTask
import app.util2.ClipboardHelper
import app.util2.GsonProvider
import app.util2.PreferenceStore
import app.util2.UriQueryHelper
import app.util2.ViewUtils
import app.util2.WebViewUtils
import task.DeviceInfoTask
import app.scheme.SchemeUrls
import app.ui.UserActionFailToast
import constants.AppKeys
import app.util2.ActivityUtils
import log.Logger
import hb.WebAppInfo
import payment.PaymentAppLauncher
import error.logger.LogHelper
import renrito.com.wondershoplib.R
import renrito.com.wondershoplib.WonderShopActivitiy
import renrito.com.wondershoplib.controls.EventWebView
import renrito.com.wondershoplib.controls.MySwipeRefreshLayout
import renrito.com.wondershoplib.controls.RainbowProgresssBar
import renrito.com.wondershoplib.controls.RippleHeartView
import renrito.com.wondershoplib.data.StyleSchemeData
import renrito.com.wondershoplib.fragments.BaseWebFragment
import renrito.com.wondershoplib.newstylepart.NewPrireDorActivity
import renrito.com.wondershoplib.stylepart.PrireDorActivity
import renrito.com.wondershoplib.stylepart.interfaces.IEventListener
import renrito.com.wondershoplib.stylepart.network.packet.DO_LIKE_PRODUCT_ACK

/**
 * Acts as the click listener for every toolbar button and the ripple heart view. It also takes
 * SCRIPT_EXECUTE events, which onCreate registers and onDestroy removes, and it drives
 * pull-to-refresh for the main WebView through PullToRefreshable.
 */
class ShopWebFragment : BaseWebFragment(), IEventListener, PullToRefreshable, View.OnClickListener {

    companion object {
        private val TAG = ShopWebFragment::class.java.simpleName
        /**
         * Argument key written by newInstance and openUrlWithSchemeData and read by onCreate.
         * Despite the name, it holds the whole serialized StyleSchemeData, not a URL string.
         */
        private const val URL_ARGUMENT = "url"

        /**
         * The data goes in as a Serializable argument. If it is missing or has another type,
         * onCreate leaves schemeData null and onActivityCreated finishes the host activity.
         */
        @JvmStatic
        fun newInstance(styleSchemeData: StyleSchemeData): ShopWebFragment =
            ShopWebFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(URL_ARGUMENT, styleSchemeData)
                }
            }
    }

    /**
     * Main page view. setupWebView tags it with its script bridge, onSaveInstanceState and
     * onViewCreated save and restore its history, and onDestroy destroys it.
     */
    private lateinit var webView: EventWebView
    private lateinit var swipeLayout: MySwipeRefreshLayout
    /**
     * Holds at most one popup WebView, at index 0. onCreateWindow clears it before adding a new
     * one. While it has a child, it is VISIBLE and swipeLayout is GONE; closeChildBrowser reverses
     * this.
     */
    private lateinit var childBrowserLayout: LinearLayout
    private lateinit var closeButton: ImageButton
    private lateinit var leftButton: ImageButton
    private lateinit var rightButton: ImageButton
    private lateinit var likeButton: ImageButton
    private lateinit var shareButton: ImageButton
    private lateinit var progressBar: RainbowProgresssBar
    /**
     * Like-button hint views. Both are hidden once the user taps the heart or the like button, and
     * that tap is recorded under CLICKED_LIKE_BUTTON.
     */
    private lateinit var heartBalloonView: View
    private lateinit var rippleHeartView: RippleHeartView

    /**
     * Set in onAttach only when the host is a WonderShopActivitiy, and cleared in onDetach. While
     * it is null, most bridge methods return false or post nothing, and fetchAccessToken returns
     * without calling its callback.
     */
    private var activity: WonderShopActivitiy? = null
    /**
     * Drives the like and share button states through updateButtons. It is replaced by
     * openUrlWithSchemeData and by a successful product lookup in applySchemeData.
     */
    private var schemeData: StyleSchemeData? = null
    /**
     * The like request in flight. Before starting a new request, the old one is stopped, so only
     * the latest request can report back.
     */
    private var wishTask: LikeProductTask? = null
    /**
     * The product lookup in flight. requestUriProduct and startProductTask both stop it, so only
     * the newest URL's result reaches applySchemeData.
     */
    private var productTask: StyleSchemeTask? = null
    /**
     * Posted on progressBar one second after each page finishes. onPageStarted removes it, so a
     * new load that starts within that second keeps the bar visible.
     */
    private var hideProgressBarRunnable: Runnable? = null

    // 백키 입력시 웹에서 실행할 콜백 스크립트
    internal var pendingScript: String? = null
    /**
     * Stops beginPullToRefresh from starting again while a refresh is running. It is reset by the
     * timeout, by the fallback path that reloads the page, and by onTimeoutPullToRefresh.
     */
    override val mIsPullToRefreshing = AtomicBoolean(false)

    /**
     * Posted on swipeLayout with PULL_TO_REFRESH_TIMEOUT once the refresh script runs, so the
     * spinner stops even if the page never reports back.
     */
    private val timeoutCallback = Runnable {
        onTimeoutPullToRefresh()
    }

    /**
     * Millisecond timestamp that onBackPressed compares with System.currentTimeMillis() to swallow
     * back presses that come too close together.
     */
    private var mPreviousConnectedTime: Long = 0

    /**
     * 백키 핸들링
     */
    override fun onBackPressed(): Boolean {
        val curTime = System.currentTimeMillis()

        // If less than 500 ms have passed since mPreviousConnectedTime, the press is consumed
        // without acting. For example, a stored 10_000 and a current 10_300 differ by 300, so true
        // is returned.
        if (curTime - mPreviousConnectedTime < 500) {
            return true
        }

        // A false result means that neither the popup, nor the page's back script, nor the main
        // history took the press.
        return handleBack()
    }

    /**
     * Tries three things in a fixed order: the popup browser's history (or closing the popup),
     * then the page's pending back script, then the main view's history. Returns true when one of
     * them consumed the press. The left toolbar button uses it too.
     */
    private fun handleBack(): Boolean {
        WebViewUtils.webViewSync()

        // 자식 브라우저가 열려 있는 경우
        val browserWebView = childBrowserLayout.getChildAt(0)
        // getChildAt(0) is null when the layout is empty, so the type check also fails then. A
        // popup with no history of its own is closed, and the main page shows again.
        if (childBrowserLayout.childCount > 0 && browserWebView is WebView) {
            if (browserWebView.canGoBack()) {
                browserWebView.goBack()
            } else {
                closeChildBrowser()
            }
            return true
        } else if (webView.isAttachedToWindow) {
            pendingScript?.let {
                if (it.isNotEmpty()) {
                    // evaluateJavascript answers later with a JSON-encoded result, so the decision
                    // is made in the callback. Any result other than the string "true" (for
                    // example "false" or "null") falls back to the main history. With no history
                    // left, the host activity finishes.
                    webView.evaluateJavascript(it) { result ->
                        if ("true" != result) {
                            if (webView.canGoBack()) {
                                webView.goBack()
                                updateNavButtons(webView)
                            } else {
                                getActivity()?.finish()
                            }
                        }
                    }
                    // Returns true at once, before the script has answered, so every press while a
                    // non-empty script is pending counts as handled here.
                    return true
                }
            }
        }

        // Webview 내 뒤로가기
        if (webView.canGoBack()) {
            webView.goBack()
            updateNavButtons(webView)
            return true
        }
        // Reached when there is no popup, no non-empty pending script was run, and the main view
        // has no history to go back to.
        return false
    }

    /**
     * Destroys the popup WebView, if there is one, before removing it. Calling this with an empty
     * container only resets visibility. It runs before each new window is opened, when the page
     * closes its window, when back is pressed with no popup history left, and when a popup URL is
     * handed to an intent.
     */
    private fun closeChildBrowser() {
        val browserWebView = childBrowserLayout.getChildAt(0)
        if (childBrowserLayout.childCount > 0 && browserWebView is WebView) {
            ViewUtils.destroyWebView(browserWebView)
        }
        childBrowserLayout.removeAllViews()
        childBrowserLayout.visibility = View.GONE
        swipeLayout.visibility = View.VISIBLE
    }

    /**
     * @param callback WebView 에서 브리지로 받아온 AccessToken을 사용할 Interface
     * WebView 에서 자바스크립트 함수를 호출해 AccessToken을 받아온 후
     * 해당 AccessToken을 전체 로직에서 사용하게끔 Callback 함수 호출
     */
    private fun fetchAccessToken(callback: ActionCallback<String>) {
        val shopActivity = activity
        val context = context
        // Without a host activity or context, returns without ever calling the callback, so the
        // caller's follow-up work (a like request or a product lookup) does not run.
        if (shopActivity == null || context == null) return

        // Shared by the timeout runnable and the listener, so the callback runs at most once, for
        // whichever of them delivers first.
        val tokenReceived = AtomicBoolean(false)

        // setupWebView stores the bridge as a view tag. Before setup there is no bridge, and the
        // callback is never called.
        val bridge = webView.getTag(R.id.webViewScriptBridge) as? WebPageScriptBridge ?: return

        // 응답이 없으면 저장된 토큰으로 진행
        val timeoutBridgeRunnable = Runnable {
            if (!isCloseFragment && !tokenReceived.get()) {
                tokenReceived.set(true)
                callback.run(PreferenceStore.getInstance(context).get(AppKeys.AUTH_TOKEN, ""))
            }
        }

        // A fresh listener is added for each request. It removes itself once it has delivered a
        // token or the fragment is closed, and it cancels this timeout when it delivers.
        bridge.addScriptListener(TokenScriptListener(bridge, context, tokenReceived, callback, timeoutBridgeRunnable))

        activity?.let {
            // Two-second window for the page to answer before the stored token is used.
            it.uiHandler.postDelayed(timeoutBridgeRunnable, 2000L)
        }

        // Builds a javascript: URL that passes the page's getAccessToken() result, or the string
        // 'undefined' when the page lacks that function, to the bridge's receiveString. The answer
        // comes back through TokenScriptListener.onReceiveValue.
        val script = String.format(
            "javascript:window.%s.%s(%s);",
            SchemeUrls.JAVASCRIPT_EXPOSE_NAME_FOR_WS,
            "receiveString",
            "function() {  if( window.hasOwnProperty('__WonderShopping') && window.__WonderShopping.hasOwnProperty('getAccessToken') ) { return window.__WonderShopping.getAccessToken(); } else { return 'undefined'; }   }()"
        )
        ViewUtils.runScript(webView, script)
    }

    private fun updateButtons() {
        // Both buttons are disabled first, so with no schemeData they stay disabled. Otherwise the
        // flags from the scheme data set their enabled and selected states.
        likeButton.isEnabled = false
        shareButton.isEnabled = false

        schemeData?.let {
            likeButton.isEnabled = it.isCanWishForProduct
            likeButton.isSelected = it.isLikeProduct
            shareButton.isEnabled = it.isCanShare
        }
    }

    /**
     * Mirrors the history of whichever view is passed in: the main view, or a popup view whose
     * client reports a page finishing.
     */
    private fun updateNavButtons(webView: WebView) {
        rightButton.isEnabled = webView.canGoForward()
        leftButton.isEnabled = webView.canGoBack()
    }

    override fun checkNetworkForUrl(url: String): Boolean {
        // Because && short-circuits, the URL loads only when the inherited check passes. In that
        // case the method returns true.
        return super.checkNetworkForUrl(url) && run {
            webView.loadUrl(url)
            true
        }
    }

    override fun checkNetwork(): Boolean {
        // Reloads the current page only when the inherited network check passes.
        return super.checkNetwork() && run {
            webView.reload()
            true
        }
    }

    /**
     * The view that pull-to-refresh scripts act on is always the main WebView, never a popup.
     */
    override val refreshableWebView: WebView get() = webView

    /**
     * Reported to bridge listeners through getWebViewType.
     */
    override val prireDorType: StyleSchemeData.SchemeType get() = StyleSchemeData.SchemeType.SHOOPPING

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // schemeData is read in onCreate. Without it there is nothing to load, so the host
        // activity finishes.
        if (schemeData == null) {
            activity?.finish()
            return
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Hosts of any other type leave activity null, which turns off token fetching, popups,
        // shortcuts and the posted bridge work.
        if (context is WonderShopActivitiy) {
            activity = context
        }
    }

    /**
     * Decides what to do by comparing the clicked view with the stored button references.
     */
    override fun onClick(v: View) {
        if (v == closeButton) {
            getActivity()?.finish()
        } else if (v == leftButton) {
            // Works like a back press without the 500 ms debounce. When nothing consumed it, the
            // button turns itself off.
            if (handleBack()) {
                return
            }
            leftButton.isEnabled = false
        } else if (v == rightButton) {
            // While a popup is open, forward acts only on the popup. The method returns even when
            // the popup cannot go forward, so the main page never moves behind the popup.
            if (childBrowserLayout.childCount > 0 && childBrowserLayout.getChildAt(0) is WebView) {
                val childWebView = childBrowserLayout.getChildAt(0) as WebView
                if (childWebView.canGoForward()) {
                    childWebView.goForward()
                }
                return
            }

            if (webView.canGoForward()) {
                webView.goForward()
                updateNavButtons(webView)
            }
        } else if (v == likeButton || v == rippleHeartView) {
            // Tapping the heart records CLICKED_LIKE_BUTTON and hides both hint views, even when
            // the like itself cannot go ahead below.
            if (v == rippleHeartView) {
                context?.let {
                    PreferenceStore.getInstance(it).put(AppKeys.CLICKED_LIKE_BUTTON, true)
                    if (rippleHeartView.visibility == View.VISIBLE) {
                        rippleHeartView.visibility = View.INVISIBLE
                        heartBalloonView.visibility = View.INVISIBLE
                    }
                }
            }

            // 찜하기 가능한 스키마가 아니면 그냥 리턴
            val context = context
            val styleSchemeData = schemeData
            val product = styleSchemeData?.product
            val wish = styleSchemeData?.product?.wish
            // A like needs a context, scheme data, a product, a wish and isCanWishForProduct. If
            // any is missing, the tap does nothing more.
            if (context != null && styleSchemeData != null && product != null && wish != null && styleSchemeData.isCanWishForProduct) {
                // 연속 클릭 방지
                if (!ViewUtils.isClickableNow(v)) {
                    return
                }

                // Unless heart animations are turned off, the like button also records the tap and
                // hides the hint views.
                if (!SchemeUrls.NO_USE_HEART_ANIMATION) {
                    PreferenceStore.getInstance(context).put(AppKeys.CLICKED_LIKE_BUTTON, true)
                    if (rippleHeartView.visibility == View.VISIBLE) {
                        rippleHeartView.visibility = View.INVISIBLE
                        heartBalloonView.visibility = View.INVISIBLE
                    }
                }

                // Ignores results that come back after the fragment closed or that belong to a
                // different wish from the one captured when this tap happened.
                val postRunnable = WishResultCallback { ack, resultWish ->
                    if (!isCloseFragment && resultWish == wish) {
                        handleLikeResult(resultWish, ack)
                    }
                }

                // Fetches the token first and only then starts the request. The previous like
                // request is stopped, so results from rapid taps cannot overlap.
                fetchAccessToken(ActionCallback<String> { accessToken ->
                    if (!isCloseFragment) {
                        wishTask?.stopTask()
                        val likeProductTask = LikeProductTask(accessToken, wish, postRunnable)
                        wishTask = likeProductTask
                        likeProductTask.startTask()
                    }
                })
            }
        } else if (v == shareButton) {
            val b = context
            val styleSchemeData = schemeData
            // Copying needs a context, scheme data with a share URI, and isCanShare. Without any
            // of them the tap is ignored.
            if (b == null || styleSchemeData == null || styleSchemeData.share?.shareUri == null || !styleSchemeData.isCanShare) {
                return
            }

            // Puts the share URI, converted to text by the %s format, on the clipboard, with
            // url_copyed as the confirmation text.
            ClipboardHelper.saveClipboard(
                b,
                String.format("%s", styleSchemeData.share?.shareUri),
                getString(R.string.url_copyed)
            )
        }
    }

    /**
     * A null ack is ignored. On success, the message follows wish.isWish and the buttons are
     * refreshed from the current schemeData. On failure, either a corrective screen opens or an
     * error toast is shown.
     */
    private fun handleLikeResult(wish: StyleSchemeData.Wish, ack: DO_LIKE_PRODUCT_ACK?) {
        if (ack == null) {
            return
        }

        val message: String?
        if (ack.isSuccess()) {
            message = if (wish.isWish) {
                getString(R.string.success_like_store_api)
            } else {
                getString(R.string.success_unlike_store_api)
            }
            updateButtons()

            // The ack's script is sent as a SCRIPT_EXECUTE event after 100 ms. This fragment's
            // onEventMessageRecevied then runs it in the main WebView, provided the fragment is
            // still open.
            if (!ack.callbackScript.isNullOrEmpty()) {
                activity?.let {
                    it.uiHandler.postDelayed({
                        EventBus.get().sendEventMessage(IEventListener.EventType.SCRIPT_EXECUTE, ack.callbackScript)
                    }, 100L)
                }
            }
        } else {
            // 보정 URI 가 있으면 해당 화면으로 이동
            val corrected = ack.correctiveUri?.takeIf { it.isNotEmpty() }?.let { correctiveUri ->
                val intent = Intent(context, WonderShopActivitiy::class.java)
                intent.data = Uri.parse(
                    UriQueryHelper.appendQuery(
                        correctiveUri,
                        SchemeUrls.URL_QUERY_WSPVIEW_TYPE + "=" + StyleSchemeData.SchemeType.TITLEBAR_LESS.value
                    )
                )
                startActivity(intent)
            }

            // If a corrective screen opened, the message is empty and no toast is shown. Otherwise
            // the server's non-empty message is used, or the default error text when it is null or
            // empty.
            message = if (corrected == null) {
                ack.message?.takeIf { it.isNotEmpty() } ?: getString(R.string.error_like_product_api)
            } else {
                ""
            }
        }

        val shopActivity = activity
        // Shows a toast only while attached to a WonderShopActivitiy and only when there is text
        // to show.
        if (shopActivity != null && !message.isNullOrEmpty()) {
            UserActionFailToast(shopActivity).show(message)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (arguments != null) {
            val arguments = getArguments()
            // The as? cast gives null for a value of any other type, which leads to the finish in
            // onActivityCreated.
            schemeData = if (arguments != null) {
                arguments.getSerializable(URL_ARGUMENT) as? StyleSchemeData
            } else {
                null
            }
        }

        // Registered here and removed in onDestroy, so SCRIPT_EXECUTE events arrive for the whole
        // fragment lifetime, including while no view exists. onEventMessageRecevied checks
        // isCloseFragment for this reason.
        EventBus.get().addEventListener(this)
        // Created once per fragment so that onPageStarted and onPageFinished can post and remove
        // this same instance.
        hideProgressBarRunnable = Runnable {
            hideProgressBar()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflates the layout holding every view that onViewCreated looks up by id.
        return inflater.inflate(R.layout.fragment_toolbar_wondershop_web, container, false)
    }

    override fun onDestroy() {
        super.onDestroy()
        // webView is lateinit. If onViewCreated never ran, reading it throws, and that is caught
        // and logged along with any destroy error.
        try {
            EventBus.get().removeEventListener(this)
            WebViewUtils.webViewSync()
            ViewUtils.destroyWebView(webView)
        } catch (e: Exception) {
            LogHelper.except(e)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        try {
            // Stops a pending like request when the view goes away, so its callback does not act
            // on destroyed views.
            wishTask?.stopTask()
        } catch (e: Exception) {
            LogHelper.except(e)
        }
    }

    override fun onDetach() {
        super.onDetach()
        // After this, bridge methods that need the activity return false or post nothing, and
        // fetchAccessToken stops before reaching the page.
        activity = null
    }

    override fun onEventMessageRecevied(eventType: IEventListener.EventType) {
        if (isCloseFragment) {
            return
        }

        // Only SCRIPT_EXECUTE is acted on, and only when its passenger is a non-empty String. All
        // other event types are ignored.
        when (eventType) {
            IEventListener.EventType.SCRIPT_EXECUTE -> {
                (eventType.getPassenger() as? String)?.let {
                    if (it.isNotEmpty()) {
                        ViewUtils.runScript(webView, it)
                    }
                }
            }
            else -> {

            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        try {
            // Saves the main view's back and forward history into the fragment's state.
            // onViewCreated restores it after recreation.
            webView.saveState(outState)
        } catch (e: Exception) {
            Logger.printStackTrace(e)
        }
    }

    /**
     * Runs through timeoutCallback when the page did not finish the refresh in time. It clears the
     * guard flag and stops the spinner.
     */
    override fun onTimeoutPullToRefresh() {
        if (isCloseFragment) {
            return
        }

        mIsPullToRefreshing.set(false)
        swipeLayout.isRefreshing = false
    }

    override fun onViewCreated(rootView: View, savedInstanceState: Bundle?) {
        super.onViewCreated(rootView, savedInstanceState)

        webView = rootView.findViewById(R.id.webView)
        webView.setActivity(activity)

        swipeLayout = rootView.findViewById(R.id.swipeLayout)
        // Pull-to-refresh starts disabled, and only the refresh indicator path through
        // setPullToRefresh is meant to change it.
        swipeLayout.isEnabled = false

        childBrowserLayout = rootView.findViewById(R.id.childBrowserLayout)

        closeButton = rootView.findViewById(R.id.close_btn)
        leftButton = rootView.findViewById(R.id.left_btn)
        // The back and forward buttons start disabled until the view has history in that
        // direction.
        leftButton.isEnabled = false
        rightButton = rootView.findViewById(R.id.right_btn)
        rightButton.isEnabled = false
        likeButton = rootView.findViewById(R.id.like_btn)
        shareButton = rootView.findViewById(R.id.share_btn)
        heartBalloonView = rootView.findViewById(R.id.heart_balloon_view)
        rippleHeartView = rootView.findViewById(R.id.ripple_view)
        progressBar = rootView.findViewById(R.id.progressBar)
        // The bar starts visible and animated. It is hidden one second after the first page
        // finishes.
        progressBar.startAnimation()

        closeButton.setOnClickListener(this)
        leftButton.setOnClickListener(this)
        rightButton.setOnClickListener(this)
        likeButton.setOnClickListener(this)
        shareButton.setOnClickListener(this)
        rippleHeartView.setOnClickListener(this)

        heartBalloonView.visibility = View.INVISIBLE

        // 화면 회전시 웹뷰 상태 복구
        savedInstanceState?.let {
            try {
                webView.restoreState(it)
            } catch (e: Exception) {
                Logger.printStackTrace(e)
            }
        }

        // Everything below needs scheme data. Without it, the view stays empty and
        // onActivityCreated finishes the activity.
        schemeData?.let {
            mIsPullToRefreshing.set(false)
            swipeLayout.setClipChildren(false)
            swipeLayout.setClipToPadding(false)
            swipeLayout.setColorSchemeResources(*swipeLayout.getRefreshColorArray())
            // The layout may start a pull only when the page is scrolled to the very top, that is,
            // when scrollY is 0.
            swipeLayout.setCanChildScrollUpCallback { webView.scrollY > 0 }
            swipeLayout.setOnRefreshListener { beginPullToRefresh() }

            setupWebView(webView)
            updateNavButtons(webView)
            updateButtons()

            // 레이아웃이 잡힌 뒤 상품 URL 로딩
            it.productUri.let { productUri ->
                webView.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        // The listener removes itself on its first call, so the product URL loads
                        // once and not again on later layout passes.
                        webView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                        if (!isCloseFragment) {
                            checkNetworkForUrl(productUri)
                        }
                    }
                })
            }
        }

        // Cleared so that a back script set for an earlier view is not run against the newly
        // created one.
        pendingScript = null
    }

    /**
     * Swaps in new scheme data and loads its url. It also updates the arguments, so a recreated
     * fragment starts from the new data. Button states change once the loaded page triggers
     * requestUriProduct.
     */
    fun openUrlWithSchemeData(styleSchemeData: StyleSchemeData?) {
        try {
            if (isCloseFragment || styleSchemeData == null) {
                return
            }

            if (arguments != null) {
                arguments?.putSerializable(URL_ARGUMENT, styleSchemeData)
            }

            schemeData = styleSchemeData

            styleSchemeData.url?.let {
                checkNetworkForUrl(it)
            }
        } catch (e: Exception) {
            LogHelper.except(e)
        }
    }

    /**
     * url 의 cmd 쿼리가 "close" 이면
     * 현재창을 닫기
     */
    protected fun handleCloseUrl(url: String): Boolean {
        try {
            val uri = Uri.parse(url)
            val cmd = uri.getQueryParameter(SchemeUrls.SCHEME_QUERY_CMD)

            if (cmd != null && cmd.isNotEmpty() && cmd == "close") {
                activity?.uiHandler?.postDelayed({
                    closeOrGoBack(true)
                }, 100)
                return true
            }
        } catch (e: Exception) {
            LogHelper.except(e)
        }
        return false
    }

    private fun setupWebView(webView: EventWebView) {
        val eventWebViewClient = object : WebViewClient() {
            // Checks in a fixed order: the close command, the view's own override, app schemes,
            // external app schemes, payment apps, intents, and ignored URLs. Only a URL that
            // passes all of them enables back and starts a product lookup before the WebView loads
            // it. With no context, it returns false and nothing else happens.
            private fun handleUrlLoading(wView: WebView?, url: String, request: WebResourceRequest?): Boolean {
                val context = context
                if (context != null) {
                    if (handleCloseUrl(url)) {
                        return true
                    }

                    try {
                        if (webView.shouldOverrideUrlLoading(url)) {
                            return true
                        }
                    } catch (e: Exception) {
                        LogHelper.except(e)
                    }

                    // 앱 스킴 URL을 만나면
                    if (url.startsWith(SchemeUrls.SCHEME_RENRITO) || url.startsWith(SchemeUrls.SCHEME_WONDERSHOP_LIB)) {
                        try {
                            val uri = Uri.parse(url)
                            // The scheme data is read from the SCHEME_QUERY_JSON_V2 parameter,
                            // falling back to SCHEME_QUERY_WSHOP_JSON when that is empty.
                            var json = uri.getQueryParameter(SchemeUrls.SCHEME_QUERY_JSON_V2)

                            if (TextUtils.isEmpty(json)) {
                                json = uri.getQueryParameter(SchemeUrls.SCHEME_QUERY_WSHOP_JSON)
                            }

                            if (!json.isNullOrEmpty()) {
                                // The parsed type picks the screen: NEW_STYLE opens
                                // NewPrireDorActivity and STYLE opens PrireDorActivity, both with
                                // the parsed data as an extra, while SHOOPPING opens
                                // WonderShopActivitiy with the raw URI.
                                val parsedSchemeData: StyleSchemeData? = GsonProvider.gson.fromJson(json, StyleSchemeData::class.java)

                                parsedSchemeData?.let {
                                    it.parseToObject()
                                    if (it.type == StyleSchemeData.SchemeType.NEW_STYLE.value) {
                                        val intent = Intent(context, NewPrireDorActivity::class.java).apply {
                                            putExtra("style_scheme_data", it)
                                        }
                                        startActivity(intent)
                                        return true
                                    } else if (it.type == StyleSchemeData.SchemeType.STYLE.value) {
                                        val intent = Intent(context, PrireDorActivity::class.java).apply {
                                            putExtra("style_scheme_data", it)
                                        }
                                        startActivity(intent)
                                        return true
                                    } else if (it.type == StyleSchemeData.SchemeType.SHOOPPING.value) {
                                        val intent = Intent(context, WonderShopActivitiy::class.java).apply {
                                            data = uri
                                        }
                                        startActivity(intent)
                                        return true
                                    }
                                }
                            }

                            // JSON that is missing, empty or of any other type falls through to
                            // here, and the raw URI opens in WonderShopActivitiy.
                            val intent = Intent(context, WonderShopActivitiy::class.java).apply {
                                data = uri
                            }
                            startActivity(intent)
                        } catch (e: Exception) {
                            LogHelper.except(e)
                        }
                        // Returns true even when parsing or starting the activity threw, so the
                        // WebView never loads these scheme URLs itself.
                        return true
                    } else if (url.startsWith(SchemeUrls.SCHEME_WONDERSHOP_APP) || url.startsWith(SchemeUrls.SCHEME_WONDERSHOP_MUSIC)) {
                        try {
                            // Hands these schemes to whatever app resolves ACTION_VIEW. If none
                            // does, the exception is logged and the URL is still consumed.
                            val intent = Intent(Intent.ACTION_VIEW).apply {
                                data = Uri.parse(url)
                            }
                            startActivity(intent)
                        } catch (e: Exception) {
                            LogHelper.except(e)
                        }
                        return true
                    }

                    try {
                        val atomicBoolean = AtomicBoolean(false)

                        // When the launcher claims the URL, the flag it set decides whether the
                        // WebView should skip loading.
                        if (PaymentAppLauncher.processShouldOverrideUrlLoading(context, webView, url, atomicBoolean)) {
                            return atomicBoolean.get()
                        }
                    } catch (e: Exception) {
                        LogHelper.except(e)
                    }

                    try {
                        if (webView.startIntent(context, url)) {
                            return true
                        }
                    } catch (e: Exception) {
                        LogHelper.except(e)
                    }

                    // Any Throwable from the ignore check is dropped, and handling continues as if
                    // the URL were not ignored.
                    try {
                        if (SchemeUrls.isIgnoreUrl(url)) {
                            return true
                        }
                    } catch (throwable: Throwable) { }

                    // 리다이렉트가 아닌 이동이면 뒤로가기 버튼 활성화
                    if (wView != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && request != null) {    // SDK >= 24
                        if (!request.isRedirect && wView.canGoBack()) {
                            leftButton.isEnabled = true
                        }
                    } else if (wView != null) {
                        if (wView.canGoBack()) {
                            leftButton.isEnabled = true
                        }
                    }

                    // 유효한 URL 이면 상품 정보 요청
                    if (URLUtil.isValidUrl(url)) {
                        // Starts a product lookup for the target URL before it loads.
                        // onPageFinished starts another one for whatever URL the main view ends up
                        // on.
                        requestUriProduct(url)
                    }
                }
                // False lets the WebView load the URL normally.
                return false
            }

            override fun onLoadResource(view: WebView, url: String) {
                super.onLoadResource(view, url)
                // Gives the shop script injection a chance on every resource the page loads.
                WebViewUtils.injectWShopScriptOnLoadResource(view, url)
            }

            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)
                // Removing before posting leaves only one pending hide. The bar disappears one
                // second after the last page finished.
                if (progressBar.visibility != View.GONE) {
                    progressBar.removeCallbacks(hideProgressBarRunnable)
                    progressBar.postDelayed(hideProgressBarRunnable, 1000L) // 1초 이후에 안보이도록 처리
                }

                // Refreshes the toolbar from the history of the view that finished, which may be a
                // popup.
                updateNavButtons(view)

                if (activity != null) {
                    // Looks up product data for the main view's current URL. Its result can
                    // replace schemeData and change the like and share buttons.
                    requestUriProduct()
                }

                WebViewUtils.webViewSync()
                WebViewUtils.injectWShopScript(view)
            }

            override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                // In a popup, a URL that an intent can take closes the popup, and the rest of this
                // callback is skipped.
                if (webView.isPopupWindow && url.isNotEmpty()) {
                    try {
                        // 팝업창에서 들어온 url 을 인텐트로 처리하면 자식 브라우저를 닫는다.
                        if (webView.startIntent(context, url)) {
                            closeChildBrowser()
                            return
                        }
                    } catch (e: Exception) {
                        LogHelper.except(e)
                    }
                }

                // ProgressBar 가 보이지 않으면
                if (progressBar.visibility != View.VISIBLE) {
                    // Cancels a pending hide from the previous page before showing the bar again.
                    progressBar.removeCallbacks(hideProgressBarRunnable)

                    progressBar.visibility = View.VISIBLE
                    progressBar.startAnimation()
                }

                WebViewUtils.injectWShopScript(view)
            }

            override fun onReceivedError(view: WebView, errorCode: Int, description: String, failingUrl: String) {
                super.onReceivedError(view, errorCode, description, failingUrl)
                // Only network-class failures are handled. Other codes, such as ERROR_BAD_URL,
                // leave the page as it is.
                if (errorCode == WebViewClient.ERROR_TIMEOUT
                    || errorCode == WebViewClient.ERROR_IO
                    || errorCode == WebViewClient.ERROR_CONNECT
                    || errorCode == WebViewClient.ERROR_HOST_LOOKUP
                ) {
                    // The view is hidden, the failure dialog is shown, and 500 ms later the error
                    // page is replaced with about:blank.
                    view.visibility = View.INVISIBLE
                    showFailedLoadDialog(errorCode, "")
                    view.postDelayed({ view.loadUrl("about:blank") }, 500L)
                }
            }

            override fun onReceivedHttpError(view: WebView, request: WebResourceRequest, errorResponse: WebResourceResponse) {
                super.onReceivedHttpError(view, request, errorResponse)
                // The inherited shouldHandleErrorResponse decides which HTTP errors count. The
                // HTTP status code is then passed to the dialog in place of a WebView error code.
                if (shouldHandleErrorResponse(request, errorResponse)) {
                    val statusCode = errorResponse.statusCode
                    view.visibility = View.INVISIBLE
                    showFailedLoadDialog(statusCode, "")
                    view.postDelayed({ view.loadUrl("about:blank") }, 500L)
                }
            }

            // API 24 overload. It passes the request through so that handleUrlLoading can tell
            // redirects apart.
            @TargetApi(Build.VERSION_CODES.N)
            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                return handleUrlLoading(view, request.url.toString(), request)
            }

            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                // Older overload. It passes the webView parameter and a null request, so the
                // redirect check is skipped.
                return handleUrlLoading(webView, url, null)
            }
        }

        val eventChromeClient = object : WebChromeClient() {
            // Called when the page closes its own window. The popup is then destroyed and the main
            // page shows again.
            override fun onCloseWindow(window: WebView) {
                super.onCloseWindow(window)
                Logger.d(TAG, "onCloseWindow")
                closeChildBrowser()
            }

            override fun onConsoleMessage(consoleMessage: ConsoleMessage): Boolean {
                // Returning true marks every page console message as handled, so none are passed
                // on for default logging.
                return true
            }

            override fun onCreateWindow(
                view: WebView,
                isDialog: Boolean,
                isUserGesture: Boolean,
                resultMsg: Message
            ): Boolean {
                Logger.d(TAG, "onCreateWindow")

                // Only one popup can exist, so any earlier popup is destroyed before the new one
                // is made.
                closeChildBrowser()

                val childWebView = createWindowOpenWebView()

                childWebView?.let {
                    childBrowserLayout.addView(it)

                    // The new view goes back through the WebViewTransport, and sendToTarget tells
                    // the WebView that the window is ready.
                    val transport = resultMsg.obj as WebView.WebViewTransport
                    transport.webView = it
                    resultMsg.sendToTarget()

                    childBrowserLayout.visibility = View.VISIBLE
                    swipeLayout.visibility = View.GONE

                    return true
                }

                // With no host activity, no popup view can be built, and returning false turns
                // down the window request.
                return false
            }
        }

        val cookieManager = CookieManager.getInstance()

        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        fun setAllowMixedContentModeMIXED() {
            webView.settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        }

        setAllowMixedContentModeMIXED()
        cookieManager.setAcceptCookie(true)
        // Third-party cookies are turned on for the specific view being set up, so each popup
        // needs this call too.
        cookieManager.setAcceptThirdPartyCookies(webView, true)
        cookieManager.setAcceptCookie(true)

        with(webView.settings) {
            javaScriptEnabled = true
            saveFormData = true
            savePassword = true
            databaseEnabled = true
            domStorageEnabled = true
            useWideViewPort = true
            loadWithOverviewMode = true
            // Multiple-window support together with automatic window opening is what routes window
            // requests to onCreateWindow.
            setSupportMultipleWindows(true)
            javaScriptCanOpenWindowsAutomatically = true
            builtInZoomControls = false
            displayZoomControls = false
            setSupportZoom(true)
            // The user agent is derived from the view's current settings, so it is computed after
            // the settings above are applied.
            userAgentString = WebAppInfo.getWmpUserAgentWeb(webView.settings)
            // Fixes the text zoom at 100 percent.
            textZoom = 100
            mediaPlaybackRequiresUserGesture = false
        }

        // ScriptBridge 설정: shortcuts and the scripts a page hands over are taken only from pages of the shop's own sites
        val scriptBridge = WebPageScriptBridge()
        // Bridge methods are called from JavaScript on a thread other than the UI thread, so UI
        // work is posted through uiHandler or the view. A true result only means the work was
        // scheduled.
        scriptBridge.addScriptListener(object : WebPageScriptBridge.NoOpScriptListener() {
            override fun castScript(script: String): Boolean {
                if (isCloseFragment) {
                    return false
                }

                activity?.let {
                    it.uiHandler.post {
                        // The support check reads the URL of the view this bridge belongs to, but
                        // the script runs in the fragment's main view.
                        if (!isCloseFragment && SchemeUrls.isSupportJavascript(webView.url)) {
                            ViewUtils.runScript(this@ShopWebFragment.webView, script)
                        }
                    }
                    return true
                }
                return false
            }

            override fun checkRootDevice(callbackFunction: String) {
                if (isCloseFragment) {
                    return
                }

                if (callbackFunction.isNotEmpty()) {
                    activity?.uiHandler?.post {
                        if (!isCloseFragment && SchemeUrls.isSupportJavascript(webView.url)) {
                            // Posted only for a non-empty callback name and only while the
                            // fragment is open.
                            ViewUtils.runRootCheckCallback(this@ShopWebFragment.webView, callbackFunction)
                        }
                    }
                }
            }

            override fun createCustomShortcut(shortCutId: String, label: String, launchUri: String, iconUri: String): Boolean {
                activity?.let {
                    // Creates a shortcut only when the current page passes the JavaScript support
                    // check. True only means the work was posted.
                    it.uiHandler.post { if (SchemeUrls.isSupportJavascript(webView.url)) AddShortcutTask(it, shortCutId, label, launchUri, iconUri, AddShortcutTask.MODE_FIRST).run() }
                    return true
                }
                return false
            }

            override fun createShortcut(): Boolean {
                activity?.let {
                    it.uiHandler.post { if (SchemeUrls.isSupportJavascript(webView.url)) AddTourShortcutTask(it, AddTourShortcutTask.MODE_FIRST).run() }
                    return true
                }
                return false
            }

            override fun disableZoom(): Boolean {
                val shopActivity = activity
                if (shopActivity != null && ActivityUtils.isAlive(shopActivity)) {
                    // Zoom changes are posted to the view and applied only while the host activity
                    // is alive.
                    webView.post { webView.settings.setSupportZoom(false) }
                    return true
                }
                return false
            }

            override fun enableZoom(): Boolean {
                val shopActivity = activity
                if (shopActivity != null && ActivityUtils.isAlive(shopActivity)) {
                    webView.post { webView.settings.setSupportZoom(true) }
                    return true
                }
                return false
            }

            override fun getWebViewType(): Int {
                // Reports the shop type defined by prireDorType.
                return prireDorType.value
            }

            override fun getWifiConnected(): Boolean {
                activity?.let {
                    // The posted task delivers the answer, so the return value only says it was
                    // scheduled.
                    it.uiHandler.post(DeviceInfoTask(it, webView, 1))
                    return true
                }
                return false
            }

            // Always returns true, even with no activity and nothing posted. The answer comes from
            // the posted ShortcutRunnable.
            override fun isAppInstalled(pkgName: String): Boolean {
                activity?.let {
                    it.uiHandler.post(ShortcutRunnable(this@ShopWebFragment, it, pkgName, webView, 2))
                }
                return true
            }

            override fun isShortcutExist(shortCutId: String): Boolean {
                activity?.let {
                    it.uiHandler.post(ShortcutRunnable(this@ShopWebFragment, it, shortCutId, webView, 0))
                }
                return true
            }

            override fun isSupportRootCheck() = true

            // Always returns true. The store launch happens in the posted ShortcutRunnable.
            override fun openPlayStore(pkgName: String): Boolean {
                activity?.let {
                    it.uiHandler.post(ShortcutRunnable(pkgName, it, webView, this@ShopWebFragment))
                }
                return true
            }

            override fun setBackKeyCallbackScript(script: String): Boolean {
                activity?.let {
                    ActivityUtils.isAlive(it)
                }

                // Stored only while the view is attached and the current page passes the support
                // check. The method returns true even when the script is not stored.
                if (webView.isAttachedToWindow) {
                    webView.post {
                        if (!isCloseFragment && SchemeUrls.isSupportJavascript(webView.url)) {
                            pendingScript = script
                        }
                    }
                }
                return true
            }

            // The visible argument is not used, and every call leads to setPullToRefresh while the
            // fragment is open.
            override fun setPullToRefreshIndicator(visible: Boolean): Boolean {
                activity?.let {
                    it.uiHandler.post {
                        if (!isCloseFragment) {
                            this@ShopWebFragment.setPullToRefresh()
                        }
                    }
                }
                return true
            }

            override fun startPullToRefresh(): Boolean {
                activity?.let {
                    it.uiHandler.post {
                        if (!isCloseFragment) {
                            swipeLayout.isRefreshing = true
                        }
                    }
                }
                return true
            }

            override fun stopPullToRefresh(): Boolean {
                activity?.let {
                    it.uiHandler.post {
                        if (!isCloseFragment) {
                            swipeLayout.isRefreshing = false
                        }
                    }
                }
                return true
            }
        })
        // Exposes the bridge to page scripts under JAVASCRIPT_EXPOSE_NAME_FOR_WS. The
        // receiveString call in fetchAccessToken targets this same name.
        webView.addJavascriptInterface(scriptBridge, SchemeUrls.JAVASCRIPT_EXPOSE_NAME_FOR_WS)
        // The tag is how fetchAccessToken finds the bridge that belongs to the main view.
        webView.setTag(R.id.webViewScriptBridge, scriptBridge)

        webView.webViewClient = eventWebViewClient
        webView.webChromeClient = eventChromeClient
        webView.isLongClickable = true
    }

    /**
     * The popup gets the full setupWebView treatment. Its isPopupWindow flag turns on the intent
     * check in onPageStarted. Without an activity, it returns null and the window request is
     * turned down.
     */
    private fun createWindowOpenWebView(): WebView? {
        return activity?.let {
            EventWebView(it).apply {
                setActivity(it)
                isPopupWindow = true
                setupWebView(this)
                layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            }
        }
    }

    /**
     * Looks up product data for the main view's current URL. The old lookup is stopped before the
     * token is fetched, and nothing starts when the view has no URL yet.
     */
    private fun requestUriProduct() {
        val type = StyleSchemeData.SchemeType.SHOOPPING.value
        val webViewUrl = webView.url

        productTask?.stopTask()
        if (webViewUrl != null) {
            fetchAccessToken(ActionCallback<String> { accessToken ->
                startProductTask(type, webViewUrl, accessToken)
            })
        }
    }

    /**
     * Same as the method above, but for the URL about to load. A null URL only stops the running
     * lookup.
     */
    private fun requestUriProduct(url: String?) {
        val type = StyleSchemeData.SchemeType.SHOOPPING.value

        productTask?.stopTask()
        if (url != null) {
            fetchAccessToken(ActionCallback<String> { accessToken ->
                startProductTask(type, url, accessToken)
            })
        }
    }

    /**
     * The token can arrive after another lookup has started, so the running task is stopped again
     * here before the new one replaces it.
     */
    private fun startProductTask(type: Int, url: String, accessToken: String) {
        if (isCloseFragment) {
            return
        }

        productTask?.stopTask()
        // A completed task reports through applySchemeData, which acts only while the fragment is
        // open.
        val styleSchemeTask = StyleSchemeTask(type, url, accessToken) { success, data ->
            applySchemeData(success, data)
        }
        productTask = styleSchemeTask
        styleSchemeTask.startTask()
    }

    /**
     * Runs once per pull: the flag blocks re-entry until the refresh ends. The answer from
     * enablePullToRefresh is handled on uiHandler. If a page script can be called, the timeout is
     * armed and the refresh indicator is set. Otherwise the refresh ends at once and the page
     * reloads through checkNetwork.
     */
    fun beginPullToRefresh() {
        if (!mIsPullToRefreshing.get()) {
            mIsPullToRefreshing.set(true)
            swipeLayout.removeCallbacks(timeoutCallback)
            enablePullToRefresh(ActionCallback<Boolean> { canCallScript ->
                activity?.uiHandler?.post {
                    if (canCallScript) {
                        swipeLayout.postDelayed(timeoutCallback, PullToRefreshable.PULL_TO_REFRESH_TIMEOUT)
                        setPullToRefresh()
                    } else {
                        mIsPullToRefreshing.set(false)
                        swipeLayout.isRefreshing = false
                        checkNetwork()
                    }
                }
            })
        }
    }

    /**
     * Safe to call repeatedly: a bar that is already gone is left alone.
     */
    private fun hideProgressBar() {
        if (progressBar.visibility != View.GONE) {
            progressBar.visibility = View.GONE
            progressBar.stopAnimaton()
        }
    }

    /**
     * Finishes the host activity or passes a back press to it, unless the fragment is closing.
     * handleCloseUrl always asks to finish.
     */
    private fun closeOrGoBack(finishActivity: Boolean) {
        try {
            if (!isCloseFragment) {
                activity?.let {
                    if (finishActivity) {
                        it.finish()
                    } else {
                        it.onBackPressed()
                    }
                }
            }
        } catch (e: Exception) {
            Logger.printStackTrace(e)
        }
    }

    /**
     * A null success counts as failure. A true success with null data sets schemeData to null, and
     * updateButtons then disables both buttons.
     */
    private fun applySchemeData(success: Boolean?, styleSchemeData: StyleSchemeData?) {
        if (!isCloseFragment && success == true) {
            schemeData = styleSchemeData
            updateButtons()
        }
    }

    /**
     * One instance per fetchAccessToken call. onChangedAccessToken delivers the token it is given.
     * A reply to receiveString makes onReceiveValue deliver the stored AUTH_TOKEN instead, unless
     * the reply is "1". Both paths go through deliverToken, which enforces a single delivery.
     */
    inner class TokenScriptListener(
        private val mBridge: WebPageScriptBridge,
        private val context: Context,
        private val tokenReceived: AtomicBoolean,
        private val tokenCallback: ActionCallback<String>,
        private val timeoutBridgeRunnable: Runnable?
    ) : WebPageScriptBridge.NoOpScriptListener() {

        /**
         * Reports the same type value as the fragment's main bridge listener.
         */
        override fun getWebViewType() = prireDorType.value

        override fun onChangedAccessToken(accessToken: String) {
            // Removes itself first, so at most one token change is handled, even if the fragment
            // has already closed.
            mBridge.removeScriptListener(this)
            if (isCloseFragment) return

            deliverToken(accessToken)
        }

        override fun onReceiveValue(accessToken: String) {
            if (isCloseFragment) {
                mBridge.removeScriptListener(this)
                return
            }

            activity?.runOnUiThread {
                // The page's reply is only compared with "1", and the stored token is delivered
                // for any other reply. On a "1" reply, the listener stays registered and the
                // timeout remains the fallback.
                if (!isCloseFragment && "1" != accessToken) {
                    mBridge.removeScriptListener(this@TokenScriptListener)
                    deliverToken(PreferenceStore.getInstance(context).get(AppKeys.AUTH_TOKEN, ""))
                }
            }
        }

        /**
         * Cancels the pending timeout, then delivers only if nothing was delivered before. For
         * example, if the timeout already sent the stored token at 2 s, a late page reply finds
         * the flag set and does nothing. A null token becomes an empty string.
         */
        private fun deliverToken(token: String?) {
            val accessToken: String = token ?: ""
            val shopActivity = activity
            if (timeoutBridgeRunnable != null && shopActivity != null) {
                shopActivity.uiHandler.removeCallbacks(timeoutBridgeRunnable)
            }

            if (tokenReceived.get()) return

            tokenReceived.set(true)
            tokenCallback.run(accessToken)
        }
    }
}
