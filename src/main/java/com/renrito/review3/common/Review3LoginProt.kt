/*
 * Mixin that gates an action on login. startLoginViewIfNotLogin runs whenIfLogin when the auth
 * helper reports a session; otherwise it runs beforeLogin and opens the login web view.
 * startLoginWebView builds the navigator's login intent, adds optional request extras under the
 * two fixed keys, and then starts the intent directly or through a result launcher.
 */
package com.renrito.review3.common

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import app.login.AppLoginManager as AuthHelper
import app.navigator.WmpNavigator as AppNavigator
import com.renrito.wmpwebmanager.webview.union.WebPageMode

interface Review3LoginProt {

    val loginRequestKey: String
        get() = "REQUEST_LOGIN_KEY"

    val loginRequestBundleKey: String
        get() = "REQUEST_LOGIN_BUNDLE_KEY"

    fun isLogin(context: Context): Boolean = AuthHelper.getInstance().isLogin(context)

    fun startLoginViewIfNotLogin(
        context: Context,
        launcher: ActivityResultLauncher<Intent>? = null,
        requestValue: String? = null,
        requestBundle: Bundle? = null,
        whenIfLogin: () -> Unit,
        beforeLogin: () -> Unit = {}
    ) {
        if (isLogin(context)) {
            whenIfLogin.invoke()
        } else {
            beforeLogin.invoke()
            startLoginWebView(context, launcher, requestValue, requestBundle)
        }
    }

    fun startLoginWebView(
        context: Context,
        launcher: ActivityResultLauncher<Intent>? = null,
        requestValue: String?,
        requestBundle: Bundle? = null
    ) {
        val intent =
            AppNavigator.getLoginIntent(context, null, 0, null, null, WebPageMode.NONE_TAB)
        // A null value adds no extra, so the login screen sees a key only when the caller supplied
        // a value for it.
        requestValue?.let { intent.putExtra(loginRequestKey, it) }
        requestBundle?.let { intent.putExtra(loginRequestBundleKey, it) }

        // Without a launcher, nothing is returned to the caller when login finishes.
        if (launcher == null) {
            context.startActivity(intent)
        } else {
            launcher.launch(intent)
        }
    }
}
