/*
 * Fetches a page-specific JavaScript snippet from a remote endpoint and runs it in the WebView
 * when the page does not already have snippets loaded. executeInjectJavascript posts one shared
 * InjectRunnable 50 ms later on the WebView, so calls that arrive close together collapse into one
 * run. That runnable asks the page, through the Java interface, whether snippets exist, and if not
 * it submits a ScriptFetchTask to a four-thread pool. The fetch runs off the main thread, then
 * posts back to the WebView and runs the script only if the current URL still contains the URL it
 * was fetched for. When the WebView detaches, the pool is shut down and cleared, and the next run
 * creates a new one.
 */
package app.web.command

import android.app.Activity
import android.text.TextUtils
import android.view.View
import android.webkit.WebView
import log.Logger
import app.network.http.HttpGetClient
import app.scheme.SchemeUrls
import app.util2.ViewUtils
import com.renrito.webview.base.CommonWebView
import com.renrito.wmpwebmanager.webview.javainterface.WebViewJavaInterface
import error.logger.LogHelper
import webpage.bridge.ActionCallback
import java.lang.ref.WeakReference
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class ScriptInjector(activity: Activity, val webView: WebView) {
    private val tag = ScriptInjector::class.java.simpleName

    /**
     * 액티비티 참조는 Weak reference 로 보관한다
     */
    private val activityRef = WeakReference(activity)

    /**
     * 동적으로 가져온 JS 인젝션 스크립트를 실행해주는 Task
     */
    var executor: ExecutorService? = null
    /**
     * This is one shared instance, so removeCallbacks in executeInjectJavascript can cancel a run
     * that is still pending.
     */
    private val injectTask = InjectRunnable()

    init {
        webView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {}

            override fun onViewDetachedFromWindow(v: View) {
                // shutdown accepts no new tasks but lets fetches already submitted finish, and
                // those check their weak references before touching the view; setting the field to
                // null makes the next InjectRunnable build a fresh pool.
                executor?.shutdown()
                executor = null
            }
        })
    }

    private var jsInterface: WebViewJavaInterface? = null


    inner class InjectRunnable : Runnable {
        override fun run() {
            // The pool is created lazily, which also covers the case where a detach has cleared
            // it.
            if (executor == null) executor = Executors.newFixedThreadPool(4)
            val activity = activityRef.get() ?: return
            val url = webView.url ?: return
            if (url.isEmpty() || !isAvailableScriptInject(url)) return
            // A fetch is submitted only when the page answers something other than "true". If no
            // Java interface was found, this callback never fires and nothing is fetched.
            checkExistScript { exists ->
                if (!exists) {
                    ScriptFetchTask(webView, activity, url).let {
                        executor?.submit(it)
                    }
                }
            }
        }
    }


    internal fun checkExistScript(callback: ActionCallback<Boolean>) {
        // The interface is looked up once from the CommonWebView's registered set and then cached;
        // a plain WebView leaves it null.
        if (jsInterface == null) {
            jsInterface = (webView as? CommonWebView)?.javascriptInterfaceSet?.filterIsInstance<WebViewJavaInterface>()?.firstOrNull()
        }
        jsInterface?.apply {
            addScriptListener(object : WebViewJavaInterface.ScriptListenerAdapter() {
                override fun onReceiveValue(string: String) {
                    // The listener removes itself on its first value, so it handles only one reply
                    // per check.
                    removeScriptListener(this)
                    if ("true" == string) {
                        callback.run(true)
                    }
                    else {
                        callback.run(false)
                    }
                }
            })

            // The expression yields true only when window.__WMP_SNIPPETS exists and its
            // JSON-serialized snippets contain the text "snippet".
            val jsTokenCheck = """(function(){return n="snippet",!!window.__WMP_SNIPPETS&&!(!window.__WMP_SNIPPETS||-1===JSON.stringify(window.__WMP_SNIPPETS.snippets).indexOf(n));var n})()"""
            "javascript:window.%s.%s(%s);".format(
                SchemeUrls.JAVASCRIPT_EXPOSE_NAME_FOR_WS,
                "receiveString",
                jsTokenCheck
            ).let {
                // The boolean result is passed to receiveString on the exposed object and comes
                // back to the listener above as a string.
                ViewUtils.runScript(webView, it)
            }
        }
    }

    fun executeInjectJavascript() {
        webView.run {
            val task = injectTask
            removeCallbacks(task)
            // For example, ten onLoadResource events within 50 ms produce only one run.
            postDelayed(task, 50/*0.05 sec*/)
        }
    }


    inner class ScriptFetchTask(webView: WebView, activity: Activity, private val urlFilter: String) : Runnable {
        private val webViewRef = WeakReference(webView)
        private val activityRef = WeakReference(activity)
        override fun run() {
            if (webViewRef.get() == null || activityRef.get() == null) return
            if (urlFilter.isEmpty()) return
            try {
                var scriptString: String

                HashMap<String, String>().apply {
                    put("uri", urlFilter)
                }.also {
                    val code = IntArray(2)
                    // code[0] receives the HTTP status, and a null body becomes an empty string.
                    scriptString = HttpGetClient().getUrl(SchemeUrls.wShopInjectScript, it, null, code) ?: ""
                    // Any status other than 200 empties the script, so nothing is injected.
                    scriptString = if (code[0] == 200) scriptString else ""
                }

                // 스크립트를 가져오는 동안 GC 될수도 있으므로, 스크립트 실행시에도 여전히 살아있는지 체크
                if (webViewRef.get() == null || activityRef.get() == null || TextUtils.isEmpty(scriptString)) return
                // Posting returns to the WebView's thread before the script runs.
                webView.post { injectIfUrlMatches(scriptString) }
            }
            catch (e: Exception) {
                LogHelper.except(e)
            }
        }

        private fun injectIfUrlMatches(jsText: String) {
            try {
                val view = webViewRef.get() ?: return
                val url = view.url
                // The page may have navigated during the fetch, so the script runs only if the
                // current URL still contains the URL it was fetched for.
                if (url == null || !url.contains(urlFilter)) return
                Logger.i(tag, "jsText = $jsText")
                ViewUtils.runScript(view, jsText)
            }
            catch (e: NullPointerException) {
                LogHelper.except(e)
            }
        }
    }

    /**
     * 인젝션 스크립트 적용이 필요한 URL인지 체크
     */
    fun isAvailableScriptInject(url: String): Boolean {
        // Every URL is eligible except those containing ".travel.example".
        return !url.contains(".travel.example")
    }
}
