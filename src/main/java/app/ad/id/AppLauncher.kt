/*
 * Opens a target through a fixed order of fallbacks. It first tries the app URI as an intent, then
 * the web link through UnionWebLauncher, then a market details page built from playStoreExpUrl.
 * Each launch goes through the fragment when one is passed and through the activity otherwise, and
 * eeLogg reaches only the web launcher.
 */
package app.ad.id

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.fragment.app.Fragment
import com.renrito.network.api.data.category.Option
import com.renrito.wmpwebmanager.webview.union.UnionWebLauncher

open class AppLauncher {

    companion object {

        @JvmStatic
        fun startAppUri(
            activity: Activity,
            fragment: Fragment? = null,
            appUri: String? = null,
            playStoreExpUrl: String? = null,
            webLinkUrl: String? = null,
            eeLogg: Option? = null,
        ) {
            // Set only after the intent has been started, and it alone decides whether the
            // fallbacks below run.
            var isLaunched = false
            if (appUri != null) {
                try {
                    val appUriIntent = Intent.parseUri(appUri, Intent.URI_INTENT_SCHEME)
                    // Requiring the browsable category and clearing component and selector means
                    // an explicit target written into the URI is not used, so only activities that
                    // accept browsable links can match.
                    appUriIntent.addCategory(Intent.CATEGORY_BROWSABLE)
                    appUriIntent.component = null
                    appUriIntent.selector = null
                    // When no activity matches, isLaunched stays false and the call falls through
                    // to the web link or the store.
                    if (appUriIntent.resolveActivity(activity.packageManager) != null) {
                        val chooser = Intent.createChooser(appUriIntent, "")
                        if (chooser != null) {
                            appUriIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                            if (fragment != null) {
                                fragment.startActivity(appUriIntent)
                            } else {
                                activity.startActivity(appUriIntent)
                            }
                            isLaunched = true
                        }
                    }
                } catch (e: Exception) {}
            }

            if (isLaunched) {
                // 딥링크실행
            } else {
                // The web link takes priority over the store page, and with neither given nothing
                // is opened.
                if (webLinkUrl != null) {
                    UnionWebLauncher.startDeepLinkUnionWeb(activity, fragment,webLinkUrl, eeLogg)
                } else {
                    playStoreExpUrl?.let {
                        moveToMarket(fragment, activity, it)
                    }
                }
            }
        }

        private fun moveToMarket(
            fragment: Fragment?,
            activity: Activity,
            playStoreExpUrl: String
        ) {
            val uri = Uri.parse(
                String.format(
                    "market://details?id=%s",
                    playStoreExpUrl
                )
            )
            val intent = Intent(Intent.ACTION_VIEW, uri)
            if (fragment != null) {
                fragment.startActivity(intent)
            } else {
                activity.startActivity(intent)
            }
        }

    }
}
