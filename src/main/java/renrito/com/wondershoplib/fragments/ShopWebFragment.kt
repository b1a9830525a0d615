/*
 * Hosts a shop web page in a WebView inside a fragment: it reads a SchemeData from the arguments,
 * configures the view once it exists, and hands the URL to a layout listener to load.
 * configureWebView attaches three things to the main WebView and to each popup WebView: a
 * WebViewClient that routes navigation to close commands, in-app activities, external apps,
 * payment apps and intents; a ChildWindowChromeClient that shows popups in mChildBrowserLayout and
 * handles fullscreen video; and a JavaScript bridge whose callbacks post work to the activity's
 * uiHandler or to the WebView. The back key goes first to the chrome client, then the popup, then
 * a script the page registered, then history. mActivity is only set while the fragment is attached
 * to a WonderShopActivitiy, so most paths check it for null first.
 */
package renrito.com.wondershoplib.fragments

import hb.WebAppInfo
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.os.Message
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.ConsoleMessage
import android.webkit.CookieManager
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import webpage.bridge.PullToRefreshable
import webpage.bridge.WebPageScriptBridge
import callbacks.FragmentCallback
import com.renrito.videoplayer.widget.ActionRunnable
import log.Logger
import app.priredor.EventBus
import java.util.concurrent.atomic.AtomicBoolean
import error.logger.LogHelper
import payment.PaymentAppLauncher
import category.list.RefreshListener
import app.scheme.SchemeUrls
import app.task3.AddShortcutTask
import app.task3.AddTourShortcutTask
import task.DeviceInfoTask
import task.FragmentActionTask
import task.PackageCheckTask
import task.PullToRefreshTimeoutTask
import task.ScriptResultCallback
import task.ScriptRunTask
import task.SystemUiVisibilityListener
import app.task3.WebViewTask
import app.util2.ActivityUtils
import app.util2.GsonProvider
import app.util2.ViewUtils
import app.util2.WebViewUtils
import app.ui.WebZoomRunnable
import video.FullscreenToggleListener
import video.FullscreenWebChromeClient
import renrito.com.wondershoplib.R
import renrito.com.wondershoplib.WonderShopActivitiy
import renrito.com.wondershoplib.activities.BaseActivity
import renrito.com.wondershoplib.controls.EventWebView
import renrito.com.wondershoplib.controls.MySwipeRefreshLayout
import renrito.com.wondershoplib.data.SchemeData
import renrito.com.wondershoplib.data.StyleSchemeData
import renrito.com.wondershoplib.newstylepart.NewPrireDorActivity
import renrito.com.wondershoplib.stylepart.PrireDorActivity
import renrito.com.wondershoplib.stylepart.interfaces.IEventListener
import wmp.WmpInterface
import wmp.WmpInterfaces

/**
 * Receives EventBus messages as an IEventListener, exposes refresh state as PullToRefreshable, and
 * handles the title bar's close and back buttons as the click listener.
 */
class ShopWebFragment : WmpLoginFragment(), IEventListener, PullToRefreshable, View.OnClickListener {
    private lateinit var mActonBarVg: ViewGroup
    private lateinit var mTitleBarTv: TextView
    private lateinit var mCloseBtn: ImageView
    private lateinit var mBackBtn: ImageView
    private lateinit var mFullVideoLayout: ViewGroup
    /**
     * Set from the arguments in onCreate or by openUrlWithSchemeData. It decides whether the title
     * bar shows and which type prireDorType reports. If it is still null in onActivityCreated, the
     * activity is finished.
     */
    private var mSchemeData: SchemeData? = null
    /**
     * The pair returned by WmpInterfaces.addWmpInterface at the end of configureWebView.
     * Permission results are forwarded only when both halves are non-null.
     */
    private var mWmpInterfacePair: Pair<WmpInterface?, *>? = null
    /**
     * The client that receives file chooser results in onActivityResult. It is reassigned on every
     * configureWebView call, so while a popup is open it points at the popup's client.
     */
    private var mVideoChromeClientRef: ChildWindowChromeClient? = null
    /**
     * The client asked first on a back press. Like the reference above, a popup's configureWebView
     * call replaces it, and closeChildBrowser puts mMainChromeClient back.
     */
    internal var mVideoFullWebChromeClient: ChildWindowChromeClient? = null
    /**
     * Set only when configureWebView runs for mWebview itself, so it keeps the main page's client
     * while popups come and go.
     */
    private var mMainChromeClient: ChildWindowChromeClient? = null
    /**
     * Created in configureWebView. It is run when a video enters fullscreen and removed from the
     * view's callbacks when the video leaves.
     */
    internal var mSystemUIHideRunnable: Runnable? = null
    /**
     * Captured by applyImmersiveMode only while it is still 0, and restored on leaving fullscreen
     * only when it is greater than 0.
     */
    internal var mSavedSystemUiVisibility = 0
    lateinit var mWebview: EventWebView
    lateinit var mSwipeLayout: MySwipeRefreshLayout
    internal lateinit var mChildBrowserLayout: LinearLayout
    internal var mActivity: WonderShopActivitiy? = null
    /**
     * A script set through setBackKeyCallbackScript. While it is non-empty, goBackInWebView
     * evaluates it instead of navigating the main page back.
     */
    var mPendingScript: String? = null
    /**
     * Posted on mSwipeLayout by onCanCallScriptChanged and removed by beginPullToRefresh, so a
     * refresh that starts in time cancels its own timeout.
     */
    private var mPullToRefreshTimeoutTask: Runnable? = null

    /**
     * Wraps onTimeoutPullToRefresh as a function value so that PullToRefreshTimeoutTask can call
     * it.
     */
    private val mPullToRefreshTimeout: () -> Unit = {
        onTimeoutPullToRefresh()
    }

    /**
     * Guards beginPullToRefresh against starting twice. It is cleared on timeout, when scripts
     * cannot be called, and in onViewCreated.
     */
    override val mIsPullToRefreshing: AtomicBoolean = AtomicBoolean(false)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Other host types leave mActivity null, which makes most bridge callbacks do nothing or
        // return false.
        if (context is WonderShopActivitiy) {
            this.mActivity = context
        }
    }

    override fun onDetach() {
        super.onDetach()
        mActivity = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val args = arguments
        if (args != null) {
            // A serializable of any other type fails the safe cast and leaves mSchemeData
            // unchanged.
            args.getSerializable(URL_ARG).let { it as? SchemeData }?.also { mSchemeData = it }
        }

        // Paired with removeEventListener in onDestroy. Without that call, the bus would keep
        // delivering events to a destroyed fragment.
        EventBus.get().addEventListener(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_wondershop_web, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mWebview = view.findViewById(R.id.webView)
        mWebview.setActivity(mActivity)
        mSwipeLayout = view.findViewById(R.id.swipeLayout)
        // The swipe layout starts disabled, and nothing in this method enables it.
        mSwipeLayout.setEnabled(false)
        mChildBrowserLayout = view.findViewById(R.id.childBrowserLayout)
        val progressBar = view.findViewById<ProgressBar>(R.id.progressBar)
        progressBar.visibility = View.GONE
        mActonBarVg = view.findViewById(R.id.actionBarHistory)
        mCloseBtn = mActonBarVg.findViewById(R.id.closeBtn)
        mBackBtn = mActonBarVg.findViewById(R.id.backBtn)
        mTitleBarTv = mActonBarVg.findViewById(R.id.titleBarTv)
        mTitleBarTv.setText(R.string.wondershopping)
        mFullVideoLayout = view.findViewById(R.id.fullVideoLayout)
        mCloseBtn.setOnClickListener(this)
        mBackBtn.setOnClickListener(this)

        // All WebView setup and the URL load happen only when scheme data exists. Without it the
        // view stays unconfigured, and onActivityCreated finishes the activity.
        mSchemeData?.also {
            if (it.showTitleBar) {
                mActonBarVg.visibility = View.VISIBLE
            } else {
                mActonBarVg.visibility = View.GONE
            }
            mIsPullToRefreshing.set(false)
            mSwipeLayout.clipChildren = false
            mSwipeLayout.clipToPadding = false
            // The spread operator passes the color array as the varargs this method expects.
            mSwipeLayout.setColorSchemeResources(*mSwipeLayout.getRefreshColorArray())
            mSwipeLayout.setCanChildScrollUpCallback(ScrollUpChecker(this))
            mSwipeLayout.setOnRefreshListener(RefreshListener(this, 4))
            configureWebView(mWebview)
            mSchemeData?.also { schemeData ->
                if (!schemeData.title.isNullOrEmpty()) {
                    mTitleBarTv.text = schemeData.title
                }
                // The URL is not loaded here. The scheme data goes to an OpenUrlOnLayoutListener
                // on the view tree, and if there is no observer nothing is scheduled.
                if (mWebview.viewTreeObserver != null) {
                    mWebview.viewTreeObserver.addOnGlobalLayoutListener(OpenUrlOnLayoutListener(this, schemeData))
                }
            }
        }
        // Drops any back-key script left from an earlier view of this fragment.
        mPendingScript = null

    }

    /**
     * A null URL is ignored. Otherwise the page loads only if the network check in
     * checkNetworkForUrl passes.
     */
    internal fun openUrl(url: String?) {
        if (url != null) {
            checkNetworkForUrl(url)
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun configureWebView(webView: EventWebView) {
        val client: WebViewClient = object : WebViewClient() {
            override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                // In a popup, each page start is first tried as an intent. If startIntent reports
                // success, the popup is closed and script injection is skipped.
                if (webView.isPopupWindow && !TextUtils.isEmpty(url)) {
                    try {
                        if (webView.startIntent(getContext(), url)) {
                            closeChildBrowser()
                            return
                        }
                    } catch (e: java.lang.Exception) {
                        LogHelper.except(e)
                    }
                }
                // The shop script is injected at page start, again at page finish, and for each
                // loaded resource, so it is present throughout the page's life.
                WebViewUtils.injectWShopScript(view)
            }

            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)
                WebViewUtils.webViewSync()
                WebViewUtils.injectWShopScript(view)
            }

            override fun onReceivedError(view: WebView, errorCode: Int, description: String, failingUrl: String) {
                super.onReceivedError(view, errorCode, description, failingUrl)
                // Only these four network error codes are handled. For example, ERROR_HOST_LOOKUP
                // while offline hides the view, shows the failure dialog with that code, and posts
                // WebViewTask 500 ms later. Other codes keep the default behavior.
                if (errorCode == WebViewClient.ERROR_TIMEOUT || errorCode == WebViewClient.ERROR_IO || errorCode == WebViewClient.ERROR_CONNECT || errorCode == WebViewClient.ERROR_HOST_LOOKUP) {
                    view.visibility = View.INVISIBLE
                    showFailedLoadDialog(errorCode, "")
                    view.postDelayed(WebViewTask(view, 0), 500)
                }
            }

            override fun onReceivedHttpError(view: WebView, request: WebResourceRequest, errorResponse: WebResourceResponse) {
                super.onReceivedHttpError(view, request, errorResponse)
                // BaseWebFragment.shouldHandleErrorResponse filters HTTP errors. A response that
                // passes, such as a 404, is handled like a network error, with the status code
                // passed to the dialog.
                if (BaseWebFragment.shouldHandleErrorResponse(request, errorResponse)) {
                    val errorCode = errorResponse.statusCode
                    view.visibility = View.INVISIBLE
                    showFailedLoadDialog(errorCode, "")
                    view.postDelayed(WebViewTask(view, 0), 500)
                }
            }

            override fun onLoadResource(view: WebView, url: String) {
                super.onLoadResource(view, url)
                WebViewUtils.injectWShopScriptOnLoadResource(view, url)
            }

            // The checks run in order and the first match wins: the cmd query, the EventWebView's
            // own override, internal schemes, app and music schemes, payment apps, generic
            // intents, then the ignore list. With no context, all of them are skipped and the
            // default result is used.
            override fun shouldOverrideUrlLoading(view: WebView, urlString: String): Boolean {
                if (null != getContext()) {
                    val context = getContext()
                    if (handleSchemeUrl(urlString)) {
                        return true
                    }
                    try {
                        val result = webView.shouldOverrideUrlLoading(urlString)
                        if (result) {
                            return true
                        }
                    } catch (e: java.lang.Exception) {
                        LogHelper.except(e)
                    }
                    // Example: a SCHEME_RENRITO URL whose JSON parses to the NEW_STYLE type opens
                    // NewPrireDorActivity with the parsed data. STYLE opens PrireDorActivity.
                    // SHOOPPING, an unknown type or no JSON opens WonderShopActivitiy with the raw
                    // URI.
                    if (urlString.startsWith(SchemeUrls.SCHEME_RENRITO) || urlString.startsWith(SchemeUrls.SCHEME_WONDERSHOP_LIB)) {
                        try {
                            val uri = Uri.parse(urlString)
                            // The v2 query key wins. The older WSHOP key is read only when the v2
                            // value is missing or empty.
                            var jsonString = uri.getQueryParameter(SchemeUrls.SCHEME_QUERY_JSON_V2)
                            if (TextUtils.isEmpty(jsonString)) {
                                jsonString = uri.getQueryParameter(SchemeUrls.SCHEME_QUERY_WSHOP_JSON)
                            }
                            if (!jsonString.isNullOrEmpty()) {
                                val styleSchemeData = GsonProvider.gson.fromJson(jsonString, StyleSchemeData::class.java)
                                if (null != styleSchemeData) {
                                    // parseToObject runs before the type comparison below.
                                    styleSchemeData.parseToObject()
                                    if (styleSchemeData.type == StyleSchemeData.SchemeType.NEW_STYLE.value) {
                                        val intent = Intent(context, NewPrireDorActivity::class.java)
                                        intent.putExtra("style_scheme_data", styleSchemeData)
                                        startActivity(intent)
                                        return true
                                    } else if (styleSchemeData.type == StyleSchemeData.SchemeType.STYLE.value) {
                                        val intent = Intent(context, PrireDorActivity::class.java)
                                        intent.putExtra("style_scheme_data", styleSchemeData)
                                        startActivity(intent)
                                        return true
                                    } else if (styleSchemeData.type == StyleSchemeData.SchemeType.SHOOPPING.value) {
                                        val intent = Intent(context, WonderShopActivitiy::class.java)
                                        intent.data = uri
                                        startActivity(intent)
                                        return true
                                    }
                                }
                            }
                            // Reached when there is no JSON, the JSON is null, or the type matches
                            // none of the three branches.
                            val intent = Intent(context, WonderShopActivitiy::class.java)
                            intent.data = uri
                            startActivity(intent)
                        } catch (e: Exception) {
                            LogHelper.except(e)
                        }
                        // Returned even when parsing or startActivity threw, so the WebView never
                        // tries to load these internal schemes itself.
                        return true
                    } else if (urlString.startsWith(SchemeUrls.SCHEME_WONDERSHOP_APP) || urlString.startsWith(SchemeUrls.SCHEME_WONDERSHOP_MUSIC)) {
                        try {
                            val intent = Intent(Intent.ACTION_VIEW)
                            intent.data = Uri.parse(urlString)
                            startActivity(intent)
                        } catch (e: java.lang.Exception) {
                            LogHelper.except(e)
                        }
                        return true
                    }
                    try {
                        val isStarted = AtomicBoolean(false)
                        // If the launcher claims the URL, the return value is whether it actually
                        // started something. A false result lets the WebView load the URL itself.
                        val result = PaymentAppLauncher.processShouldOverrideUrlLoading(context, webView, urlString, isStarted)
                        if (result) {
                            return isStarted.get()
                        }
                    } catch (e: java.lang.Exception) {
                        LogHelper.except(e)
                    }
                    try {
                        if (webView.startIntent(context, urlString)) {
                            return true
                        }
                    } catch (e: Exception) {
                        LogHelper.except(e)
                    }
                    // runCatching is inline, so this return true is a non-local return from
                    // shouldOverrideUrlLoading. Any exception from isIgnoreUrl is swallowed, and
                    // the code falls through to the default.
                    runCatching {
                        if (SchemeUrls.isIgnoreUrl(urlString)) {
                            return true
                        }
                    }
                }
                return super.shouldOverrideUrlLoading(view, urlString)
            }
        }

        // The request code is 11, the same value onActivityResult compares against to route file
        // chooser results back to this client.
        val chromeClient = ChildWindowChromeClient(webView, mFullVideoLayout, FILE_CHOOSER_REQUEST_CODE)
        // Reference equality is used, so only the fragment's own WebView becomes the main client.
        // Popups never do.
        if (webView === mWebview) mMainChromeClient = chromeClient
        mVideoFullWebChromeClient = chromeClient
        mVideoChromeClientRef = chromeClient
        mSystemUIHideRunnable = FragmentActionTask(this, 0)
        // Switches orientation, window flags and system bars when a video enters or leaves fullscreen
        chromeClient.setOnToggledFullscreen(object : FullscreenToggleListener {
            override fun onToggledFullscreen(isFullscreen: Boolean) {
                val activity: Activity? = mActivity
                // Fullscreen changes are ignored once the fragment is closing or has no activity.
                if (activity != null && !isCloseFragment) {
                    try {
                        if (isFullscreen) {
                            activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                            val attributes = activity.window.attributes
                            // Fullscreen and keep-screen-on are added with a bitwise OR. Leaving
                            // fullscreen clears exactly these two bits with AND and the inverses,
                            // so other window flags are kept.
                            attributes.flags = attributes.flags or WindowManager.LayoutParams.FLAG_FULLSCREEN or WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                            activity.window.attributes = attributes
                            mSystemUIHideRunnable?.run()
                            // This listener is attached only while a video is fullscreen and is
                            // removed again when the video leaves.
                            activity.window.decorView.setOnSystemUiVisibilityChangeListener(SystemUiVisibilityListener(this@ShopWebFragment))
                        } else {
                            activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                            val attributes = activity.window.attributes
                            attributes.flags = attributes.flags and WindowManager.LayoutParams.FLAG_FULLSCREEN.inv() and WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON.inv()
                            activity.window.attributes = attributes
                            activity.window.decorView.setOnSystemUiVisibilityChangeListener(null)
                            view?.removeCallbacks(mSystemUIHideRunnable)
                            // Visibility is reset to 0 first and then restored only when a
                            // positive value was saved. If applyImmersiveMode saved 0, the bars
                            // stay at 0.
                            activity.window.decorView.systemUiVisibility = 0
                            if (mSavedSystemUiVisibility > 0) {
                                activity.window.decorView.systemUiVisibility = mSavedSystemUiVisibility
                            }
                            // Posts FragmentActionTask with code 1 after 100 ms, once the
                            // orientation and flags above have been changed back.
                            view?.postDelayed(FragmentActionTask(this@ShopWebFragment, 1), 100)
                        }
                    } catch (e: Exception) {
                        LogHelper.except(e)
                    }
                }
            }
        })

        val cookieManager = CookieManager.getInstance()
        // Lets an HTTPS page load some HTTP subresources under the WebView's compatibility rules.
        webView.settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        cookieManager.setAcceptCookie(true)
        // Third-party cookies are enabled per WebView, so each popup configured here gets them
        // too.
        cookieManager.setAcceptThirdPartyCookies(webView, true)
        cookieManager.setAcceptCookie(true)
        val settings = webView.settings
        settings.javaScriptEnabled = true
        settings.setSaveFormData(true)
        settings.setSavePassword(true)
        settings.databaseEnabled = true
        settings.domStorageEnabled = true
        settings.useWideViewPort = true
        settings.loadWithOverviewMode = true
        // Multiple windows together with script-opened windows are what make the WebView call
        // onCreateWindow on the chrome client for popups.
        settings.setSupportMultipleWindows(true)
        settings.javaScriptCanOpenWindowsAutomatically = true
        settings.builtInZoomControls = false
        settings.displayZoomControls = false
        settings.setSupportZoom(true)
        // The user agent is built from this WebView's own settings rather than stored as a fixed
        // string.
        settings.userAgentString = WebAppInfo.getWmpUserAgentWeb(webView.settings)
        // A text zoom of 100 percent keeps page text at its authored size.
        settings.textZoom = 100
        settings.mediaPlaybackRequiresUserGesture = false

        // Shortcuts and the scripts a page hands over are taken only from pages of the shop's own sites.
        val scriptBridge = WebPageScriptBridge()
        // Page JavaScript calls these methods through the bridge. Most do not act in place but
        // post a task to the activity's uiHandler or to the WebView.
        scriptBridge.addScriptListener(object : WebPageScriptBridge.NoOpScriptListener() {
                // Returns false when there is no activity or it is not alive, so the page knows
                // the zoom was not changed. WebZoomRunnable gets code 1 here and code 2 in
                // disableZoom.
                override fun enableZoom(): Boolean {
                    val activity = mActivity
                    if (activity != null && ActivityUtils.isAlive(activity)) {
                        webView.post(WebZoomRunnable(webView, 1))
                        return true
                    }
                    return false
                }

                override fun disableZoom(): Boolean {
                    val activity = mActivity
                    if (activity != null && ActivityUtils.isAlive(activity)) {
                        webView.post(WebZoomRunnable(webView, 2))
                        return true
                    }
                    return false
                }

                // Returns true even when there is no activity and nothing was posted.
                // stopPullToRefresh, setPullToRefreshIndicator and the two package checks behave
                // the same way.
                override fun startPullToRefresh(): Boolean {
                    val activity: BaseActivity? = mActivity
                    if (activity != null) {
                        activity.uiHandler?.post(FragmentActionTask(this@ShopWebFragment, 5))
                    }
                    return true
                }

                override fun stopPullToRefresh(): Boolean {
                    val activity: BaseActivity? = mActivity
                    if (activity != null) {
                        activity.uiHandler?.post(FragmentActionTask(this@ShopWebFragment, 2))
                    }
                    return true
                }

                // Returns false only when there is no activity. Otherwise DeviceInfoTask code 0 is
                // posted, and getWifiConnected uses code 1 for the same task.
                override fun getDeviceUUID(): Boolean {
                    val activity = mActivity
                    if (activity != null) {
                        activity.uiHandler.post(DeviceInfoTask(activity, webView, 0))
                        return true
                    }
                    return false
                }

                override fun getWifiConnected(): Boolean {
                    val activity = mActivity
                    if (activity != null) {
                        activity.uiHandler?.post(DeviceInfoTask(activity, webView, 1))
                        return true
                    }
                    return false
                }

                // The return value is always true. Whether the check ran depends only on
                // mActivity, with PackageCheckTask code 0 here and code 1 for isAppInstalled.
                override fun isShortcutExist(shortCutId: String): Boolean {
                    val activity = mActivity
                    if (activity != null) {
                        activity.uiHandler.post(PackageCheckTask(this@ShopWebFragment, activity, shortCutId, webView, 0))
                    }
                    return true
                }

                override fun isAppInstalled(pkgName: String): Boolean {
                    val activity = mActivity
                    if (activity != null) {
                        activity.uiHandler.post(PackageCheckTask(this@ShopWebFragment, activity, pkgName, webView, 1))
                    }
                    return true
                }

                override fun setPullToRefreshIndicator(usePullToRefresh: Boolean): Boolean {
                    val activity: BaseActivity? = mActivity
                    if (activity != null) {
                        activity.uiHandler?.post(FragmentActionTask(this@ShopWebFragment, 3))
                    }
                    return true
                }

                override fun notifyVideoEnd(): Boolean {
                    // Once the fragment is closing, the video-end notice is dropped and false is
                    // returned.
                    if (isCloseFragment) {
                        return false
                    }
                    val activity: BaseActivity? = mActivity
                    if (activity != null) {
                        activity.uiHandler?.post(FragmentActionTask(this@ShopWebFragment, 4))
                    }
                    return true
                }

                override fun reloadTourWebView(): Boolean {
                    // Reloading goes through castScript, so it is subject to the same
                    // closed-fragment, activity and URL checks.
                    return castScript("window.location.reload(true)")
                }

                override fun getWebViewType(): Int {
                    // Reports OLD or TITLEBAR_LESS depending on whether the title bar is shown.
                    return prireDorType.value
                }

                override fun checkRootDevice(callbackFunction: String) {
                    if (isCloseFragment) {
                        return
                    }
                    // An empty callback name is ignored. The URL check runs when the posted block
                    // executes, not when the call arrives.
                    if (callbackFunction.isNotEmpty()) {
                        val activity: BaseActivity? = mActivity
                        if (activity != null) {
                            activity.uiHandler?.post { if (SchemeUrls.isSupportJavascript(webView.url)) ScriptRunTask(this@ShopWebFragment, callbackFunction).run() }
                        }
                    }
                }

                override fun isSupportRootCheck(): Boolean {
                    return true
                }

                override fun onClickLoginPage(): Boolean {
                    val activity: BaseActivity? = mActivity
                    if (activity != null) {
                        activity.uiHandler.post(ActionRunnable(4, this@ShopWebFragment, activity))
                        return true
                    }
                    return false
                }


                override fun sendLatestSeeProduct(json: String): Boolean {
                    // When the activity is alive, an empty block is posted and true is returned.
                    // Otherwise the result is false.
                    return if (ActivityUtils.isAlive(mActivity)) {
                        val activity: BaseActivity? = mActivity
                        if (activity != null) {
                            activity.uiHandler?.post {} // as the tour web view's bridge: nothing more to do
                        }
                        true
                    } else {
                        false
                    }
                }

                override fun createShortcut(): Boolean {
                    val activity = mActivity
                    if (activity != null) {
                        // The URL passed to isSupportJavascript is read on the UI thread when the
                        // block runs, so a navigation in between can cancel the shortcut.
                        activity.uiHandler.post { if (SchemeUrls.isSupportJavascript(webView.url)) AddTourShortcutTask(activity, 0).run() }
                        return true
                    }
                    return false
                }

                override fun createCustomShortcut(shortCutId: String, label: String, launchUri: String, iconUri: String): Boolean {
                    val activity = mActivity
                    if (activity != null) {
                        activity.uiHandler.post { if (SchemeUrls.isSupportJavascript(webView.url)) AddShortcutTask(activity, shortCutId, label, launchUri, iconUri, 0).run() }
                        return true
                    }
                    return false
                }

                override fun shareOfficialMall(text: String): Boolean {
                    return if (ActivityUtils.isAlive(mActivity)) {
                        val activity: BaseActivity? = mActivity
                        if (activity != null) {
                            // Posts ActionRunnable code 5 with the text, and only while the
                            // activity is alive.
                            activity.uiHandler.post(ActionRunnable(5, activity, text))
                        }
                        true
                    } else {
                        false
                    }
                }

                override fun openPlayStore(pkgName: String): Boolean {
                    val activity = mActivity
                    if (activity != null) {
                        // Uses PackageCheckTask's four-argument constructor and returns true
                        // whether or not a task was posted.
                        activity.uiHandler.post(PackageCheckTask(pkgName, activity, webView, this@ShopWebFragment))
                    }
                    return true
                }

                // Returns true as soon as the block is posted, even if the later URL check means
                // the script never runs.
                override fun castScript(script: String): Boolean {
                    if (isCloseFragment) {
                        return false
                    }
                    val activity: BaseActivity? = mActivity
                    if (activity != null) {
                        activity.uiHandler.post { if (SchemeUrls.isSupportJavascript(webView.url)) ScriptRunTask(script, this@ShopWebFragment).run() }
                        return true
                    }
                    return false
                }

                override fun setBackKeyCallbackScript(script: String): Boolean {
                    val activity = mActivity
                    if (activity != null) {
                        ActivityUtils.isAlive(activity)
                    }
                    if (webView.isAttachedToWindow) {
                        // The script is stored only when the WebView is attached, and only from a
                        // posted block that rechecks the closed state and the URL. The method
                        // returns true in every case.
                        webView.post { if (!isCloseFragment && SchemeUrls.isSupportJavascript(webView.url)) mPendingScript = script }
                    }
                    return true
                }
            }
        )
        // The bridge is exposed to page JavaScript under this name and tagged on the view so it
        // can be found from the WebView later.
        webView.addJavascriptInterface(scriptBridge, SchemeUrls.JAVASCRIPT_EXPOSE_NAME_FOR_WS)
        webView.setTag(R.id.webViewScriptBridge, scriptBridge)
        webView.setWebViewClient(client)
        webView.setWebChromeClient(mVideoFullWebChromeClient)
        webView.isLongClickable = true
        // Registers the fragment so that onRequestPermissionsResult can forward results through
        // the returned pair.
        mWmpInterfacePair = WmpInterfaces.addWmpInterface(this)
    }

    /**
     * Destroys the first child only if it is a WebView, then removes all children. With an empty
     * layout it just resets visibility and points both client fields back at the main client.
     */
    internal fun closeChildBrowser() {
        if (mChildBrowserLayout.childCount > 0) {
            if (mChildBrowserLayout.getChildAt(0) is WebView) {
                val childWebView = mChildBrowserLayout.getChildAt(0) as? WebView
                if (null != childWebView) {
                    ViewUtils.destroyWebView(childWebView)
                }
            }
        }
        mChildBrowserLayout.removeAllViews()
        mChildBrowserLayout.visibility = View.GONE
        mSwipeLayout.visibility = View.VISIBLE
        mVideoFullWebChromeClient = mMainChromeClient
        mVideoChromeClientRef = mMainChromeClient
    }

    /**
     * The order is: popup history, then close the popup, then the pending back script, then main
     * history. For example, with no popup, no script and no history it returns false, and onClick
     * then finishes the activity.
     */
    private fun goBackInWebView(): Boolean {
        if (mChildBrowserLayout.childCount > 0) {
            if (mChildBrowserLayout.getChildAt(0) is WebView) {
                val childWebView = mChildBrowserLayout.getChildAt(0) as WebView
                if (childWebView.canGoBack()) {
                    childWebView.goBack()
                } else {
                    closeChildBrowser()
                }
                // A popup always consumes the back press, by going back or by closing.
                return true
            }
        }
        if (mWebview.isAttachedToWindow) {
            val script = mPendingScript
            if (!script.isNullOrEmpty()) {
                // As long as mPendingScript is set, the main page's history is never reached by
                // back, because the script is not cleared here.
                mWebview.evaluateJavascript(script, ScriptResultCallback(this, 0))
                return true
            }
        }
        if (mWebview.canGoBack()) {
            mWebview.goBack()
            return true
        }
        return false
    }

    override fun onBackPressed(): Boolean {
        // cancel is called on every back press, before the client is asked whether it consumed the
        // press.
        mVideoFullWebChromeClient?.cancel()
        if (mVideoFullWebChromeClient?.onBackPressed() == true) {
            return true
        }
        return goBackInWebView()
    }

    override fun checkNetwork(): Boolean {
        // The reload happens only after the parent's network check passes. A failure returns false
        // without reloading.
        if (!super.checkNetwork()) {
            return false
        }
        mWebview.reload()
        return true
    }

    override fun checkNetworkForUrl(url: String): Boolean {
        // The URL is loaded only when the parent's check passes, and the same rule applies to
        // openUrl and openUrlWithSchemeData.
        if (!super.checkNetworkForUrl(url)) {
            return false
        }
        mWebview.loadUrl(url)
        return true
    }

    override val refreshableWebView: WebView
        get() = mWebview

    override val prireDorType: StyleSchemeData.SchemeType
        get() = if (mSchemeData == null || mSchemeData!!.showTitleBar) StyleSchemeData.SchemeType.OLD else StyleSchemeData.SchemeType.TITLEBAR_LESS

    override fun onEventMessageRecevied(eventType: IEventListener.EventType) {
        if (isCloseFragment) {
            return
        }
        when (eventType) {
            IEventListener.EventType.SCRIPT_EXECUTE -> {
                val passenger = eventType.passenger
                // Only SCRIPT_EXECUTE events whose passenger is a non-empty String run on the main
                // WebView. Every other event is ignored.
                if (passenger != null && passenger is String && passenger.isNotEmpty()) {
                    ViewUtils.runScript(mWebview, passenger)
                }
            }
            else -> {
            }
        }
    }

    /**
     * An inner class so its popup callbacks can use the fragment's layout, activity and
     * configureWebView.
     */
    inner class ChildWindowChromeClient(webView: EventWebView, videoLayout: ViewGroup, requestCode: Int) : FullscreenWebChromeClient(null, videoLayout, null, webView, this@ShopWebFragment, requestCode) {
        override fun onConsoleMessage(consoleMessage: ConsoleMessage): Boolean {
            // Returning true marks console messages as handled, so the default console logging is
            // skipped.
            return true
        }

        override fun onCreateWindow(view: WebView, isDialog: Boolean, isUserGesture: Boolean, resultMsg: Message): Boolean {
            Logger.d(TAG, "onCreateWindow")
            // Any open popup is closed first, so at most one child WebView exists at a time.
            closeChildBrowser()
            val childBrowser = mActivity?.let {
                EventWebView(it).apply {
                    setActivity(it)
                    isPopupWindow = true
                    // Configuring the child also makes its chrome client the current video and
                    // file chooser client until closeChildBrowser restores the main one.
                    configureWebView(this)
                    layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                }
            }

            if (childBrowser != null) {
                mChildBrowserLayout.addView(childBrowser)
                // The new WebView is handed back through the message's transport and sent to its
                // target, which completes the window creation for the WebView.
                val transport = resultMsg.obj as WebView.WebViewTransport
                transport.webView = childBrowser
                resultMsg.sendToTarget()
                mChildBrowserLayout.visibility = View.VISIBLE
                mSwipeLayout.visibility = View.GONE
                return true
            }
            // Without an activity no child can be built, and returning false refuses the new
            // window.
            return false
        }

        override fun onCloseWindow(window: WebView) {
            super.onCloseWindow(window)
            Logger.d(TAG, "onCloseWindow")
            closeChildBrowser()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the file chooser request is handled. RESULT_OK uploads the returned data through
        // the current client, and any other result cancels it.
        if (FILE_CHOOSER_REQUEST_CODE == requestCode) {
            if (resultCode == Activity.RESULT_OK) {
                try {
                    mVideoChromeClientRef?.uploadImage(context, data)
                } catch (e: java.lang.Exception) {
                    LogHelper.except(e)
                }
            } else {
                mVideoChromeClientRef?.cancel()
            }
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Results are forwarded only while the fragment is open and both halves of the pair are
        // non-null.
        if (!isCloseFragment) {
            val pair = mWmpInterfacePair
            if (null != pair) {
                val first = pair.first
                val second = pair.second
                if (null != first && null != second) {
                    first.onRequestPermissionsResult(second, requestCode, permissions, grantResults)
                }
            }
        }
    }

    override fun onClick(v: View) {
        if (mCloseBtn === v) {
            mActivity?.finish()
        } else if (mBackBtn === v) {
            // The back button finishes the activity when goBackInWebView has nothing to do.
            if (!goBackInWebView()) {
                mActivity?.finish()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregistering from the bus and destroying the WebView share one try block, so an
        // exception in the first skips the second and is only logged.
        try {
            val eventBus = EventBus.get()
            eventBus.removeEventListener(this)
            ViewUtils.destroyWebView(mWebview)
        } catch (e: Exception) {
            LogHelper.except(e)
        }
    }

  /**
   * Ignored when the fragment is closing or the data is null. The data is also written into the
   * arguments, so a recreated fragment reads it in onCreate. A null URL replaces the data but
   * loads nothing.
   */
  fun openUrlWithSchemeData(schemeData: SchemeData?) {
    try {
      if (isCloseFragment || schemeData == null) return
      arguments?.putSerializable(URL_ARG, schemeData)
      mSchemeData = schemeData
      val url = schemeData.url
      if (url != null) {
          checkNetworkForUrl(url)
      }
    } catch (e: java.lang.Exception) {
      LogHelper.except(e)
    }
  }

    /**
     * Only the cmd value "close" is recognized. It finishes the activity through
     * FinishActivityTask after 100 ms and returns true even without an activity. Any other or
     * missing cmd returns false, so routing continues.
     */
    protected fun handleSchemeUrl(url: String): Boolean {
        try {
            val uri = Uri.parse(url)
            if (null != uri) {
                val cmd = uri.getQueryParameter(SchemeUrls.SCHEME_QUERY_CMD)
                if (!cmd.isNullOrEmpty()) {
                    when (cmd) {
                        "close" -> {
                            val baseActivity: BaseActivity? = mActivity
                            if (baseActivity != null) {
                                baseActivity.uiHandler?.postDelayed(FinishActivityTask(this), 100)
                            }
                            return true
                        }
                    }
                }
            }
        } catch (e: java.lang.Exception) {
            LogHelper.except(e)
        }
        return false
    }

    override fun onTimeoutPullToRefresh() {
        // Clears both the flag and the spinner, but only while the fragment is open.
        if (!isCloseFragment) {
            mIsPullToRefreshing.set(false)
            mSwipeLayout.isRefreshing = false
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Runs after onCreate, so null here means the arguments held no SchemeData. The activity
        // is then closed.
        if (mSchemeData == null) {
            mActivity?.finish()
        }
    }

    companion object {
        val TAG: String = ShopWebFragment::class.java.simpleName
        /**
         * The argument key shared by newInstance, onCreate and openUrlWithSchemeData.
         */
        private const val URL_ARG = "url"
        /**
         * Also passed to every ChildWindowChromeClient in configureWebView.
         */
        private const val FILE_CHOOSER_REQUEST_CODE = 11

        @JvmStatic
        fun newInstance(schemeData: SchemeData): ShopWebFragment {
            val frag = ShopWebFragment()
            val args = Bundle()
            args.putSerializable(URL_ARG, schemeData)
            frag.setArguments(args)
            return frag
        }

        @JvmStatic
        fun applyImmersiveMode(webFrag: ShopWebFragment) {
            if (!webFrag.isCloseFragment) {
                val activity: Activity? = webFrag.mActivity
                if (activity != null) {
                    try {
                        if (webFrag.mSavedSystemUiVisibility == 0) {
                            webFrag.mSavedSystemUiVisibility = activity.window.decorView.systemUiVisibility
                        }

                        // Hide the status bar and navigation bar
                        val visibility = View.SYSTEM_UI_FLAG_LOW_PROFILE or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_FULLSCREEN
                        activity.window.decorView.systemUiVisibility = visibility
                    } catch (e: Exception) {
                        LogHelper.except(e)
                    }
                }
            }
        }

        @JvmStatic
        fun onCanCallScriptChanged(canCallScript: Boolean, webFrag: ShopWebFragment) {
            if (canCallScript) {
                webFrag.mPullToRefreshTimeoutTask = PullToRefreshTimeoutTask(webFrag.mPullToRefreshTimeout, 1)
                webFrag.mSwipeLayout.postDelayed(webFrag.mPullToRefreshTimeoutTask, PullToRefreshable.PULL_TO_REFRESH_TIMEOUT)
                webFrag.setPullToRefresh()
            } else {
                webFrag.mIsPullToRefreshing.set(false)
                webFrag.mSwipeLayout.isRefreshing = false
                webFrag.checkNetwork()
            }
        }

        @JvmStatic
        fun beginPullToRefresh(webFrag: ShopWebFragment) {
            if (!webFrag.mIsPullToRefreshing.get()) {
                webFrag.mIsPullToRefreshing.set(true)
                webFrag.mSwipeLayout.removeCallbacks(webFrag.mPullToRefreshTimeoutTask)
                webFrag.enablePullToRefresh(FragmentCallback(webFrag, 9))
            }
        }

        @JvmStatic
        fun postLoginResult(success: Boolean?, fragment: ShopWebFragment) {
            val activity: BaseActivity? = fragment.mActivity
            if (activity != null) {
                activity.uiHandler?.post(ActionRunnable(3, success, fragment))
            }
        }

        @JvmStatic
        fun delegateActivity(fragment: ShopWebFragment, activity: WonderShopActivitiy) {
            fragment.startLoginActivity(activity)
        }
    }

}
