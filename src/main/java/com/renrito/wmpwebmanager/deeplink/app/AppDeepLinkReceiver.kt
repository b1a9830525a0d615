/*
 * Keeps this activity on screen for no time at all. It clears the intent's data when the validator
 * rejects it. It hands deep-link-host URIs to the branch manager and clears that data as well. It
 * then asks the session's web command callback to move to the main screen.
 */
package com.renrito.wmpwebmanager.deeplink.app

import analytics.branch.mapping.BranchManager
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import app.deeplink.DeepLinkValidator
import log.Logger
import app.login.AppSession

class AppDeepLinkReceiver : FragmentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        Logger.d(javaClass.simpleName, "AppDeepLinkReceiver Data : ${intent?.data}")
        intent?.let { oldIntent ->
            // Drop data that is not an allowed external link
            oldIntent.data?.let { uri ->
                if (!DeepLinkValidator.getInstance().isValidExternalTypeValue(uri.toString())) {
                    oldIntent.data = null
                }
            }

            // Hand deep-link host data over to the deep-link handler
            oldIntent.data?.let { uri ->
                if (BranchManager.getInstance().isDeepLinkHost(uri)) {
                    BranchManager.getInstance().setIntentDeepLinkUri(uri.toString())
                    oldIntent.data = null
                }
            }
        }

        val webCommandCallback = AppSession.getInstance().webCommandCallback
        webCommandCallback?.moveToMain(this@AppDeepLinkReceiver)
        // Runs even when the session has no callback, so the activity always closes at the end of
        // onCreate.
        finish()
    }
}
