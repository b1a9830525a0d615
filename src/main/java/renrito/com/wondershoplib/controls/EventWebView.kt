/*
 * A WebView that intercepts navigation for special links and injects a remotely fetched script
 * into pages. shouldOverrideUrlLoading tries tel and mailto first, then cmd parameters (close the
 * linked activity, show a toast), and otherwise hands the URL to WebLinkHandler. startIntent and
 * doFallback launch intent: and market: links, falling back to a store page. Injection needs
 * setActivity, which creates the ScriptInjector, and then executeInjectJavascript to post it. The
 * injector asks the page through the script bridge whether snippets exist; if not, a ScriptRunner
 * on the shared executor downloads the script, which then runs on the UI thread.
 */
package renrito.com.wondershoplib.controls

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.util.AttributeSet
import android.webkit.WebView
import app.scheme.SchemeUrls
import app.network.http.HttpGetClient
import app.util2.ViewUtils
import error.logger.LogHelper
import java.lang.ref.WeakReference
import java.net.HttpURLConnection
import java.net.URISyntaxException
import java.util.Locale
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicBoolean
import log.Logger
import res.ResourceIds
import toast.IconToastUtil
import webpage.bridge.ActionCallback
import webpage.bridge.WebPageScriptBridge
import hb.WebLinkHandler
import renrito.com.wondershoplib.activities.BaseActivity

open class EventWebView : WebView {
    /**
     * Keys matched against the cmd query value; CLOSE and TOAST are the commands that change the
     * result of shouldOverrideUrlLoading, and MSG names the toast text parameter.
     */
    private enum class EventCommand(private val key: String) {
        CMD("cmd"), OPEN_WEB("open_web"), URL("url"), TITLE("title"), TYPE("type"), ANIMATE("animate"), CLOSE("close"), SET_COOKIE(
            "set_cookie"
        ),
        ADULT_CERT("adult_cert"), VALUE("value"), SCRIPT("script"), TOAST("toast"), MSG("msg");

        fun getKey(): String {
            return key
        }
    }

    /**
     * Posted on the view, so it runs on the UI thread; the snippet check answers asynchronously
     * through the bridge, and only a false answer leads to a download.
     */
    inner class ScriptInjector() : Runnable {

        override fun run() {
            // The pool has four threads and lives in the companion, so every instance shares it
            // once it exists.
            if (scriptExecutor == null) {
                scriptExecutor = Executors.newFixedThreadPool(4)
            }
            val activityRefer = activityRef
            if (activityRefer != null) {
                val activity = activityRefer.get()
                if (activity != null) {
                    // This is the WebView's current page URL; a null, empty or excluded URL skips
                    // injection.
                    val url = url
                    if (url != null && !url.isEmpty() && isAvailableScriptInject(url)) {
                        // Snippets not on the page yet: fetch the inject script off the UI thread.
                        checkExistScript(ActionCallback<Boolean> { loaded ->
                            if (loaded == false) activity.uiHandler.post { scriptExecutor?.execute(ScriptRunner(this@EventWebView, activity, url)) }
                        })
                    }
                }
            }
        }
    }

    // 팝업창으로 오픈된 WebView 인지 구분
    var isPopupWindow = false

    // activity reference
    var activityRef: WeakReference<BaseActivity>? = null
    /**
     * Null until setActivity receives a non-null activity, so executeInjectJavascript does nothing
     * before that.
     */
    private var injectTask: ScriptInjector? = null


    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    /**
     * 특정 Scheme 예외 처리.
     * mailto, tel
     * @param webUri
     * @return
     */
    private fun handleSpecialScheme(webUri: Uri?): Boolean {
        // Returns true for tel and mailto even when no activity is attached to launch the intent.
        // If startActivity throws, the flag is never set and false is returned, so loading
        // continues normally.
        var isIntent = false
        // mailto : 메일 연동, tel : 전화걸기 연동
        Logger.d(TAG, "webUri = $webUri")
        try {
            if (webUri != null) {
                var intent: Intent? = null
                val scheme = webUri.scheme
                // The scheme is lowercased first, so TEL:123 is handled the same as tel:123.
                when (scheme?.lowercase(Locale.getDefault())) {
                    "tel" -> {
                        // tel 은 바로 다이얼로그 처리
                        intent = Intent(Intent.ACTION_DIAL, webUri)
                    }
                    "mailto" -> {
                        intent = Intent(Intent.ACTION_SENDTO, webUri)
                    }
                }
                if (intent != null) {
                    if (activityRef != null) {
                        val cxt = activityRef!!.get()
                        cxt?.startActivity(intent)
                    }
                    isIntent = true
                }
            }
        } catch (e: ActivityNotFoundException) {
            LogHelper.except(e)
        } catch (e: IllegalArgumentException) {
            LogHelper.except(e)
        } catch (e: Exception) {
            LogHelper.except(e)
        }
        return isIntent
    }

    /**
     * 인젝션 스크립트 동작 여부 확인
     * @param callback
     */
    internal fun checkExistScript(callback: ActionCallback<in Boolean>) {
        // Needs a WebPageScriptBridge stored as a view tag; without one the callback is never
        // invoked and no injection follows.
        val tag = getTag(ResourceIds.webViewScriptBridge)
        val bridge = if (tag is WebPageScriptBridge) tag else null
        if (bridge != null) {
            // One-shot listener: it removes itself on the first value, maps exactly "true" to true
            // and maps any other string to false.
            val scriptListener = object : WebPageScriptBridge.NoOpScriptListener() {
                override fun onReceiveValue(returnValue: String) {
                    bridge.removeScriptListener(this)
                    if ("true" == returnValue) {
                        callback.run(true)
                    } else {
                        callback.run(false)
                    }
                }
            }
            bridge.addScriptListener(scriptListener)
            // The page script reports whether window.__WMP_SNIPPETS exists and its serialized
            // snippets contain the word snippet, and passes that boolean to the bridge's
            // receiveString.
            val script = String.format(
                "javascript:window.%s.%s(%s);",
                SchemeUrls.JAVASCRIPT_EXPOSE_NAME_FOR_WS,
                "receiveString",
                "(function(){return n=\"snippet\",!!window.__WMP_SNIPPETS&&!(!window.__WMP_SNIPPETS||-1===JSON.stringify(window.__WMP_SNIPPETS.snippets).indexOf(n));var n})()"
            )
            ViewUtils.runScript(this, script)
        }
    }

    /**
     * 스크립트 인젝션 지연 실행
     */
    fun executeInjectJavascript() {
        // Removing the task before reposting it means several calls within 50 ms run the injector
        // only once.
        if (injectTask != null) {
            removeCallbacks(injectTask)
            postDelayed(injectTask, 50)
        }
    }

    fun setActivity(activity: BaseActivity?) {
        if (activity != null) {
            // Each call replaces the injector task, while a null activity keeps the previous
            // reference and task.
            activityRef = WeakReference(activity)
            injectTask = ScriptInjector()
        }
    }

    /* 각 Fragment 별 override 시 event */
    fun shouldOverrideUrlLoading(url: String): Boolean {
        // 기본 Override 로직을 지정.
        var isOverride = false
        try {
            // Order matters: tel and mailto come first, then cmd parameters, then generic link
            // events for URLs without cmd.
            val uri = Uri.parse(url)
            isOverride = handleSpecialScheme(uri)
            if (!isOverride) {
                // json 파라미터 인지 체크
                val uriParam = WebLinkHandler.getUriParams(url)
                if (uriParam.containsKey(EventCommand.CMD.getKey())) { // json parmaeter 인경우
                    val `val` = uriParam[EventCommand.CMD.getKey()]
                    var cmd: EventCommand? = null

                    if (`val` != null) {
                        // A linear match of the cmd value against the enum keys; an unknown value
                        // leaves cmd null, and the URL is not overridden.
                        for (i in EventCommand.values().indices) {
                            if (EventCommand.values()[i].getKey() == `val`) {
                                cmd = EventCommand.values()[i]
                            }
                        }
                    }
                    if (cmd != null) {
                        when (cmd) {
                            EventCommand.CLOSE -> {
                                // 연결된 액티비티 종료
                                if (activityRef != null) {
                                    val ac = activityRef!!.get()
                                    if (ac != null) {
                                        val uiHandler = ac.uiHandler
                                        if (uiHandler != null) {
                                            // The finish is delayed by 100 ms on the activity's
                                            // handler, and the URL counts as handled even when no
                                            // activity is attached.
                                            uiHandler.postDelayed({ finishLinkedActivity(this) }, 100)
                                        }
                                    }
                                }
                                isOverride = true
                            }
                            EventCommand.TOAST -> {
                                // Without a msg parameter, the toast command is not overridden and
                                // the WebView loads the URL.
                                if (uriParam.containsKey(EventCommand.MSG.getKey())) {
                                    val msg = uriParam[EventCommand.MSG.getKey()]
                                    IconToastUtil.showToast(getContext(), msg)
                                    isOverride = true
                                }
                            }
                            else -> {}
                        }
                    }
                } else { // json paramter 아닌경우 : Query 파라미터 파싱
                    val context = getContext()
                    isOverride = startEvent(context, url)
                }
            }
        } catch (e: Exception) {
            // Any failure while parsing or handling makes the URL count as not overridden.
            isOverride = false
            LogHelper.except(e)
        }
        return isOverride
    }

    /**
     * Market Intent
     * @param context
     * @param url
     * @return
     */
    fun startIntent(context: Context?, url: String): Boolean {
        // Passes this view along so a failed launch can fall back.
        return startIntent(context, this, url)
    }

    companion object {
        private const val TAG = "EventWebView"
        private const val intentFallbackUrlKey = "browser_fallback_url"
        private const val marketPrefix = "market:"
        private const val marketUriBase = "market://details?id="
        private const val intentPrefix = "intent:"
        @JvmField
        var scriptExecutor: ExecutorService? = null
        /**
         * Read-only accessors for the private prefix and key constants.
         */
        val iNTENT_FALLBACK_URL: String
            get() = intentFallbackUrlKey
        val mARKET_URI_START: String
            get() = marketPrefix
        val uRI_SCHEME_MARKET: String
            get() = marketUriBase
        val iNTENT_URI_START: String
            get() = intentPrefix

        /**
         * 스크립트 인젝션 제외 대상 url 인지 체크
         * @param url
         * @return
         */
        fun isAvailableScriptInject(url: String): Boolean {
            // A substring match anywhere in the URL, so a query string that contains the excluded
            // host also disables injection.
            if (url.contains(".tour.shop.example")) {
                return false
            }
            return true
        }

        /**
         * Webview 에서 url event 처리
         * @param context
         * @param url
         * @return
         */
        @JvmStatic
        fun startEvent(context: Context, url: String): Boolean {
            // The flag is filled in by WebLinkHandler; the URL is overridden only when an event is
            // returned and the flag is set.
            val isForce = AtomicBoolean(false)
            return WebLinkHandler.getWebLinkEvent(context, url, false, isForce) != null && isForce.get()
        }

        /**
         * 연결된 액티비티 종료
         * @param webview
         */
        fun finishLinkedActivity(webview: EventWebView) {
            // Does nothing when the view has no activity or its weak reference has been cleared.
            val reference = webview.activityRef
            if (reference != null) {
                val activity = reference.get()
                activity?.finish()
            }
        }

        @JvmStatic
        fun startIntent(context: Context?, view: WebView, url: String): Boolean {
            if (TextUtils.isEmpty(url) || context == null) {
                return false
            }
            // The prefix check ignores case, so INTENT: and Market: both qualify; other URLs
            // return false without being parsed.
            if (url.lowercase(Locale.getDefault())
                    .startsWith(iNTENT_URI_START) || url.lowercase(Locale.getDefault())
                    .startsWith(mARKET_URI_START)
            ) {
                var intent: Intent? = null
                try {
                    intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME)
                    if (intent != null) {
                        // Adds BROWSABLE and clears component and selector, so the intent resolves
                        // only implicitly.
                        intent.addCategory(Intent.CATEGORY_BROWSABLE)
                        intent.component = null
                        intent.selector = null
                        context.startActivity(intent)
                    }
                } catch (e: ActivityNotFoundException) {
                    LogHelper.except(e)
                    // After a parse error the intent is still null, so the fallback returns false
                    // at once.
                    doFallback(context, view, intent)
                } catch (e: URISyntaxException) {
                    LogHelper.except(e)
                    doFallback(context, view, intent)
                } catch (e: Exception) {
                    LogHelper.except(e)
                }
                // True for every intent: or market: URL, whether it launched, fell back or failed,
                // so the WebView does not load it itself.
                return true
            }
            return false
        }

        @JvmStatic
        fun doFallback(context: Context?, view: WebView, intent: Intent?): Boolean {
            if (intent == null) return false
            // Let's see if there is a Market fallback and open it
            val packageName = intent.getPackage()
            if (context != null && packageName != null && packageName.isNotEmpty()) {
                val marketIntent = Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse(uRI_SCHEME_MARKET + packageName)
                )
                try {
                    context.startActivity(marketIntent)
                    return true
                } catch (e: Exception) {
                    LogHelper.except(e)
                    return false
                }
            }
            return false
        }
    }

    /**
     * Executed on scriptExecutor: it makes a blocking GET and posts the result back to the UI
     * thread.
     */
    inner class ScriptRunner(
        webView: EventWebView,
        activity: BaseActivity,
        private val url: String
    ) : Runnable {
        /**
         * Weak references let the view and activity be collected while the download is in flight.
         */
        private val webViewRef: WeakReference<EventWebView> = WeakReference(webView)
        private val activityRef: WeakReference<BaseActivity> = WeakReference(activity)
        override fun run() {
            if (webViewRef.get() != null) {
                if (activityRef.get() != null) {
                    if (!TextUtils.isEmpty(url)) {
                        try {
                            var response = ""
                            val queryParams: MutableMap<String, String> = HashMap()
                            // The page URL captured when the runner was created is sent as the uri
                            // query parameter.
                            queryParams["uri"] = url
                            val httpRequest = HttpGetClient()
                            val statusCode = IntArray(2)
                            response = httpRequest.getUrl(SchemeUrls.wShopInjectScript, queryParams,
                                null, statusCode)
                            // statusCode[0] is read as the HTTP status; any value other than 200
                            // empties the response, so nothing is posted.
                            if (statusCode[0] != HttpURLConnection.HTTP_OK) {
                                response = ""
                            }
                            // The references are checked again after the network call because the
                            // view or activity may be gone by then.
                            if (webViewRef.get() != null && activityRef.get() != null && !TextUtils.isEmpty(
                                    response
                                )
                            ) {
                                val activity = activityRef.get()
                                if (activity != null) {
                                    val handler = activity.uiHandler
                                    handler.post { runScriptOnPage(response) }
                                }
                            }
                        } catch (e: Exception) {
                            LogHelper.except(e)
                        }
                    }
                }
            }
        }

        /**
         * Runs on the UI thread through the activity's handler.
         */
        fun runScriptOnPage(script: String) {
            try {
                val webView = webViewRef.get()
                if (webView != null) {
                    val pageUrl = webView.url
                    // The prefix match guards against navigation during the download: the original
                    // URL plus a fragment still gets the script, and a different page does not.
                    if (pageUrl != null && pageUrl.startsWith(url)) {
                        ViewUtils.runScript(webView, script)
                    }
                }
            } catch (e: NullPointerException) {
                LogHelper.except(e)
            }
        }
    }
}
