/*
 * Connects WebView page events to a ScriptInjector for one kind of web screen. At construction it
 * reads the web type from the hosting activity's intent and creates an injector only for
 * WonderWebExternalWeb. Any other type, a missing extra, or no attached activity leaves the
 * injector null, and the page hooks then do nothing extra. Each loaded resource and each finished
 * page asks for injection, and the injector debounces these calls. The other overrides defer to
 * their parents, except the activity-level URL override, which always returns false.
 */
package app.web.command

import android.graphics.Bitmap
import android.net.Uri
import android.webkit.WebView
import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import log.Logger
import com.renrito.wmpwebmanager.webview.union.UnionWebLauncher.WebType
import web.contract.UrlLoadingHandler
import web.contract.WebViewCallbacks

class WonderPageListener(val webView: WebView, val fragment: Fragment) : UrlLoadingHandler(), WebViewCallbacks {
    private var wonderInjectJavascript: ScriptInjector?

    init {
        val tag = WonderPageListener::class.java.simpleName
        wonderInjectJavascript = fragment.activity?.let { activity ->
            activity.intent?.getStringExtra("INTENT_NAME_WEB_TYPE")?.let {
                // valueOf throws IllegalArgumentException for a string that is not a WebType
                // constant name.
                when (WebType.valueOf(it)) {
                    WebType.WonderWebExternalWeb -> ScriptInjector(activity, webView)

                    else -> null
                }
            }
        }
        Logger.d(tag, "wonderInjectJavascript = $wonderInjectJavascript")
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
    }

    override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
        super.onReceivedError(view, errorCode, description, failingUrl)
    }

    override fun onLoadResource(view: WebView?, url: String?) {
        super.onLoadResource(view, url)
        // Loads without a URL do not trigger injection.
        url ?: return
        wonderInjectJavascript?.executeInjectJavascript()
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        wonderInjectJavascript?.executeInjectJavascript()
    }

    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
        // Both supertypes declare this method, so the WebViewCallbacks implementation is chosen
        // explicitly.
        return super<WebViewCallbacks>.shouldOverrideUrlLoading(view, url)
    }

    override fun shouldOverrideUrlLoading(activity: ComponentActivity, fragment: Fragment?, view: WebView?, uri: Uri): Boolean {
        // Returning false means this handler never takes over URL loading at the activity level.
        return false
    }

    override fun onProgressFinish(finished: Boolean) {
        super.onProgressFinish(finished)
    }
}
