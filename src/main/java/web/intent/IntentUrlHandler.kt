/*
 * Decides whether a WebView URL load is taken over to launch an external app. It returns false, so
 * the WebView keeps loading, for http and https, for excluded schemes and for a missing scheme.
 * Other URIs are parsed as intent URIs. A resolvable intent opens through a chooser, an unresolved
 * intent that names a package opens that package's market details page, and otherwise an http(s)
 * browser_fallback_url is loaded into the view. Parse and launch failures are logged, and every
 * path past the scheme checks returns true.
 */
package web.intent

import android.content.ActivityNotFoundException
import android.content.ComponentName
import android.content.Intent
import android.net.Uri
import android.webkit.WebView
import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import log.Logger
import web.contract.UrlLoadingHandler
import java.net.URISyntaxException

class IntentUrlHandler(val excludeAppScheme: List<String>? = null) : UrlLoadingHandler() {
    companion object {
        const val IntentFallBackUrl = "browser_fallback_url"
    }

    private enum class Scheme(val scheme: String) {
        HTTP("http"),
        HTTPS("https")
    }

    override fun shouldOverrideUrlLoading(activity: ComponentActivity, fragment: Fragment?, view: WebView?, uri: Uri): Boolean {
        //http, https 스킴은 먼저 pass함.
        val scheme = uri.scheme
        if (scheme != null) {
            // Exact, case-sensitive match, unlike the fallback check below, which ignores case.
            Scheme.values().forEach {
                if (scheme == it.scheme) return false
            }

            //추가로 스킴이 exclude에 들어가 있으면 pass한다.
            excludeAppScheme?.forEach {
                if (scheme == it) return false
            }
        } else {
            return false
        }

        try {
            // Parses the intent: URI form, including its package and extras, and throws
            // URISyntaxException if the URI is malformed.
            val intent: Intent = Intent.parseUri(uri.toString(), Intent.URI_INTENT_SCHEME)
            // Clearing the component and selector and requiring BROWSABLE means resolution only
            // matches activities that accept browsable implicit intents, not a component named
            // inside the URI.
            intent.addCategory(Intent.CATEGORY_BROWSABLE)
            intent.component = null
            intent.selector = null
            val resolvedActivity: ComponentName? = intent.resolveActivity(activity.packageManager)
            return when {
                resolvedActivity != null -> {
                    if (fragment != null) {
                        fragment.startActivity(Intent.createChooser(intent, ""))
                    } else {
                        activity.startActivity(Intent.createChooser(intent, ""))
                    }
                    true
                }
                // If no market app handles the details link, the ActivityNotFoundException is
                // caught below and the method still returns true.
                intent.getPackage() != null -> {
                    if (fragment != null) {
                        fragment.startActivity(
                            Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=${intent.getPackage()}"))
                        )
                    } else {
                        activity.startActivity(
                            Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=${intent.getPackage()}"))
                        )
                    }
                    true
                }
                else -> {
                    intent.getStringExtra(IntentFallBackUrl)?.let { intentFallBackUrl ->
                        val fallbackScheme = Uri.parse(intentFallBackUrl).scheme
                        if (Scheme.values().any { it.scheme.equals(fallbackScheme, ignoreCase = true) }) {
                            view?.loadUrl(intentFallBackUrl)
                        }
                    }
                    return true
                }
            }
        } catch (e: ActivityNotFoundException) {
            // After logging, control reaches the final return true, so the WebView does not try to
            // load the custom-scheme URL itself.
            Logger.printStackTrace(e)
        } catch (e: URISyntaxException) {
            Logger.printStackTrace(e)
        }
        return true
    }
}
