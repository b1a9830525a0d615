/*
 * Fans WebView page, lifecycle and activity events out to a fixed list of five command handlers,
 * and asks them in order whether to override a URL load. Page and lifecycle events reach every
 * handler. Activity results and URL loads stop at the first handler that claims them. When a
 * handler asked during URL handling requests a finish, the dispatcher runs the deep-link handler
 * and then dismisses the enclosing bottom sheet or finishes the web activity.
 */
package app.web.command

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.webkit.WebView
import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import app.login.AppSession
import app.review2.LoginCommand
import app.review2.PhotoAttachCommand
import app.review2.WebCommandDelivery
import app.review2.WebCommandHandler
import app.webaction.ActionCommand
import app.webcommand.BaseWebClient
import app.webcommand.UrlCommandHandler.CommandKey
import com.renrito.webview.base.CommonWebView
import trace.TraceLogger
import web.contract.ActivityEventListener
import web.contract.UrlLoadingHandler
import web.contract.WebViewCallbacks
import webdialog.WebBottomSheetDialogFragment

/**
 * WebView로 전달된 처리에 대해 handler 타입에 따라 이벤트를 전달.
 */
class WebEventDispatcher(
        val webView: WebView,
        val fragment: Fragment
) : UrlLoadingHandler(), ActivityEventListener, WebViewCallbacks {

    // 웹 페이지에서 이벤트를 받아 처리할 핸들러 목록들
    private val handlers = ArrayList<BaseWebClient>().apply {
        // All handlers share this WebView and fragment; fragment.activity is null if the fragment
        // is not attached when the dispatcher is built.
        val key = CommandKey.CMD
        val webCommandHandler = WebCommandHandler(webView, key, fragment.activity, fragment)
        val photoAttachCommand = PhotoAttachCommand(webView, key, fragment.activity, fragment)
        val loginCommand = LoginCommand(webView, key, fragment.activity, fragment)
        val webCommandDelivery = WebCommandDelivery(webView, fragment.activity, fragment, true)
        val actionCommand = ActionCommand(key, webView, fragment.activity, fragment)
        // Insertion order is the order in which URL loads are offered: delivery, login, web
        // command, photo attach, action.
        this.add(webCommandDelivery)
        this.add(loginCommand)
        this.add(webCommandHandler)
        this.add(photoAttachCommand)
        this.add(actionCommand)
    }

    private fun forEachHandler(action: (BaseWebClient) -> Unit) {
        handlers.forEach(action)
    }

    /**
     * parent를 탐색하여 베이스 BottomSheetDialogFragment를 획득.
     */
    private fun findCommandFragment(fragment: Fragment?) : WebBottomSheetDialogFragment? {
        // Walks up parentFragment until a WebBottomSheetDialogFragment is found, and returns null
        // at the top of the chain, as for a full-page fragment.
        fragment?.run {
            return if (this is WebBottomSheetDialogFragment) this else findCommandFragment(parentFragment)
        } ?: run {
            return null
        }
    }

    /**
     * [ActivityEventListener]
     */
    override fun startActivityForResult(intent: Intent, requestCode: Int) {
        // The base implementation runs first, then every handler gets the same intent and request
        // code.
        super.startActivityForResult(intent, requestCode)

        forEachHandler { it.startActivityForResult(intent, requestCode) }
    }

    /**
     * [ActivityEventListener]
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        // Only handlers that also implement ActivityEventListener are asked. The first one that
        // returns true consumes the result, and the rest are skipped.
        handlers.filterIsInstance<ActivityEventListener>()
                .forEach { activityEventListener ->
                    if (activityEventListener.onActivityResult(requestCode, resultCode, data)) {
                        return true
                    }
                }

        return false
    }

    /**
     * [ActivityEventListener]
     */
    override fun onActivityDestroyed(activity: Activity?) {
        super.onActivityDestroyed(activity)

        forEachHandler { it.onActivityDestroyed(activity) }
    }

    /**
     * [WebViewCallbacks]
     */
    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)

        forEachHandler { it.onPageStarted(view, url, favicon) }
    }

    /**
     * [WebViewCallbacks]
     */
    override fun onLoadResource(view: WebView?, url: String?) {
        // Unlike the other callbacks, resource loads are not forwarded to the handlers.
        super.onLoadResource(view, url)
    }

    /**
     * [WebViewCallbacks]
     */
    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)

        forEachHandler { it.onPageFinished(view, url) }
    }

    /**
     * [WebViewCallbacks]
     */
    override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
        super.onReceivedError(view, errorCode, description, failingUrl)

        forEachHandler { it.onReceivedError(view, errorCode, description, failingUrl) }
    }

    /**
     * [WebViewCallbacks]
     */
    override fun onProgressFinish(isFinish: Boolean) {
        super.onProgressFinish(isFinish)

        forEachHandler { it.onProgressFinish(isFinish) }
    }

    /**
     * [UrlLoadingHandler]
     */
    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
        // Without a ComponentActivity context the URL is not intercepted. Otherwise it is
        // delegated with this dispatcher's own fragment.
        val activity = view?.context as? ComponentActivity
        return if (activity != null) {
            shouldOverrideUrlLoading(activity, fragment, view, url)
        } else {
            false
        }
    }

    /**
     * [UrlLoadingHandler]
     */
    override fun shouldOverrideUrlLoading(activity: ComponentActivity, f: Fragment?, view: WebView?, uri: Uri): Boolean {
        var handle = false
        var finishActivity = false

        for (handler in handlers) {
            // Each handler gets the dispatcher's webView, not the view argument, along with the
            // URL as a string.
            handle = handler.shouldOverrideUrlLoading(webView, uri.toString())
            // The finish flag is collected from every handler asked, including handlers that did
            // not handle the URL, until one handles it.
            if (handler.isFinishActivity()) {
                finishActivity = true
            }

            if (handle) {
                break
            }
        }

        // 처리한 핸들러가 없으면 종료 여부를 결과로 사용.
        if (!handle) {
            // Example: no handler handles the URL but one asked to finish, so the method still
            // returns true.
            handle = finishActivity
        }

        if (finishActivity) {
            (view as? CommonWebView)?.run {
                // Marks a CommonWebView with preventReloading before its host closes.
                preventReloading = finishActivity
            }
            // 딥링크 처리.
            DeepLinkUrlHandler().run {
                // The deep-link result is ignored; the call runs only for its effect.
                shouldOverrideUrlLoading(activity, f, view, uri)
            }
            // Inside a bottom sheet only the sheet is dismissed, and a failing dismiss is logged
            // instead of thrown.
            findCommandFragment(f)?.let { baseFragment ->
                runCatching {
                    baseFragment.dismissAllowingStateLoss()
                }.onFailure {
                    TraceLogger.logException(Throwable("WebCommandUrl dismiss"))
                }
            } ?: run {
                // 풀페이지인 경우 웹 종료.
                finishActivity
                // With no bottom sheet in the parent chain, the whole web activity is finished
                // through the session callback.
                AppSession.getInstance().webCommandCallback.finishWeb(activity)
            }
        }

        // Either a handler's own result or the finish flag, as set above.
        return handle
    }
}
