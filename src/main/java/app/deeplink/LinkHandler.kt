/*
 * Turns an NPLink whose value names an AccountAction into an account screen or action: member
 * join, login page, logout confirmation dialog or member modify screen. The two-argument doLink
 * forwards to the four-argument one. The companion's logOut2 logs out through AppLoginManager, and
 * LoginCallback reports a failed result to the caller as AccountAction.LOGOUT.
 */
package app.deeplink

import android.content.Context
import android.os.Bundle
import app.ad.id.AppUtils
import app.dashboard.DispatchClickListener
import app.link.AccountAction
import app.link.LinkCallback
import app.link.LinkLauncher
import app.login.AppLoginManager
import app.navigator.WmpNavigator
import app.review.bridge.AuthManager
import app.util3.BackOrLogoutClickListener
import com.renrito.data.NPLink
import com.renrito.wmpwebmanager.webview.union.WebPageMode

open class LinkHandler : LinkLauncher {

    override fun doLink(context: Context?, link: NPLink?) {
        // Forwards with no extra and no callback, so LOGIN opens the login page without a mode and
        // LOGOUT's confirm listener gets a null callback.
        doLink(context, link, null, null)
    }

    override fun doLink(context: Context?, link: NPLink?, extra: Bundle?, callback: LinkCallback?) {
        // A value that names no AccountAction, like a null link or value, does
        // nothing.
        when (link?.value?.let { value -> AccountAction.values().firstOrNull { it.name == value } }) {
            // Names match exactly and case-sensitively, so a value of "login" matches nothing and
            // reaches the null branch.
            AccountAction.JOIN -> {
                WmpNavigator.showMemberJoinActivity(
                    context,
                    null,
                    link?.label
                )
            }
            AccountAction.LOGIN -> {
                // Bundle.getInt gives 0 for a missing key; any index that equals neither listed
                // ordinal opens GENERAL mode, and a null extra uses the overload without a mode.
                extra?.let { bundle ->
                    when (bundle.getInt("bundle_login_type_index")) {
                        WebPageMode.NONE_TAB.ordinal -> WebPageMode.NONE_TAB
                        WebPageMode.NONE_TAB_OERDER.ordinal -> WebPageMode.NONE_TAB_OERDER
                        else -> WebPageMode.GENERAL
                    }.run {
                        WmpNavigator.showLoginPage(context, -1, this)
                    }
                } ?: WmpNavigator.showLoginPage(context, -1)
            }
            AccountAction.LOGOUT -> {
                AppUtils.createAlertDialog(
                    context,
                    "로그아웃 하시겠습니까?",
                    "예",
                    DispatchClickListener(
                        9,
                        context,
                        callback
                    ),
                    "아니오",
                    BackOrLogoutClickListener(context, 1)
                ).show()
                AuthManager.getInstance().requestLogOut(context, 0)
            }
            AccountAction.MODIFY -> { WmpNavigator.showMemberModifyActivity(context, link?.label) }
            null -> {}
        }
    }

    companion object {
        @JvmStatic
        fun logOut2(context: Context?, callback: LinkCallback?) {
            AppLoginManager.getInstance().logOut(context, LoginCallback(context, callback))
        }
    }

    class LoginCallback(
        private val context: Context?,
        private val callback: LinkCallback?) : AppLoginManager.LoginResultListener {

        override fun onLoginSusses(isLogin: Boolean) {}

        /**
         * The callback hears nothing on success; on failure a logout is still requested and the
         * caller is told LOGOUT.
         */
        override fun onLoginFail() {
            AuthManager.getInstance().requestLogOut(context, 1)
            callback?.onResult(AccountAction.LOGOUT)
        }
    }
}
