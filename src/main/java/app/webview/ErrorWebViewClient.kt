/*
 * Watches WebView loads and swaps a failed main page for a blank page, then reloads the last real
 * URL about two seconds later. onPageStarted clears the loaded flag and records the URL. An error
 * blanks the page only while that flag is clear, and onPageFinished on the blank page schedules
 * the retry. The callbacks share pageLoaded, lastUrl and the pending job, so a URL that keeps
 * failing is retried every two seconds.
 */
package app.webview

import android.graphics.Bitmap
import android.util.Log
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

open class ErrorWebViewClient : WebViewClient() {

    /**
     * Pending delayed reload; it is cancelled before another is scheduled, so only one retry is
     * pending at a time.
     */
    private var pageJob: Job? = null
    /**
     * Starts true, so an error before any page start does not blank the view.
     */
    private var pageLoaded = true
    var lastUrl: String? = null

    private fun handleError(view: WebView?, code: Int?) {
        val error = when (code) {
            ERROR_AUTHENTICATION -> "User authentication failed on server"
            ERROR_TIMEOUT -> "The server is taking too much time to communicate. Try again later."
            ERROR_TOO_MANY_REQUESTS -> "Too many requests during this load"
            ERROR_UNKNOWN -> "Generic error"
            ERROR_BAD_URL -> "Check entered URL.."
            ERROR_CONNECT -> "Failed to connect to the server"
            ERROR_FAILED_SSL_HANDSHAKE -> "Failed to perform SSL handshake"
            ERROR_HOST_LOOKUP -> "Server or proxy hostname lookup failed"
            ERROR_PROXY_AUTHENTICATION -> "User authentication failed on proxy"
            ERROR_REDIRECT_LOOP -> "Too many redirects"
            else -> null
        }

        // Example: loading X fails with ERROR_CONNECT before it finishes, so X is kept in lastUrl
        // and about:blank is loaded; that page's onPageFinished then schedules a reload of X.
        if (!pageLoaded) {
            view?.url?.run {
                if (isNotEmpty() && this != "about:blank") {
                    lastUrl = this
                }
            }
            view?.loadUrl("about:blank")
        }

        // Only the listed codes are logged, but any code can still blank the page.
        error?.let {
            Log.e("IxmeRioPlayerWebView", "WebView error message : $error")
        }
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)

        val currentState = (view?.context as? LifecycleOwner)?.lifecycle?.currentState

        // A destroyed host must not schedule a reload.
        if (currentState == Lifecycle.State.DESTROYED) {
            return
        }

        if (!url.isNullOrEmpty() && url != "about:blank") {
            pageLoaded = true
        } else {
            pageLoaded = false
            pageJob?.cancel()
            pageJob = (view?.context as? LifecycleOwner)?.lifecycleScope?.launch {
                delay(2000)
                view?.loadUrl(lastUrl ?: "about:blank")
            }
        }
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        pageLoaded = false

        if (!url.isNullOrEmpty() && url != "about:blank") {
            lastUrl = url
        }
    }

    override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
        super.onReceivedError(view, errorCode, description, failingUrl)
        handleError(view, errorCode)
    }

    override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
        super.onReceivedError(view, request, error)
        // A null request also counts as main frame, while subresource failures are ignored.
        if (request?.isForMainFrame != false) {
            handleError(view, error?.errorCode)
        }
    }
}
