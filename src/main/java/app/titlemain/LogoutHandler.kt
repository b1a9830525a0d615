/*
 * Runs a deferred header action when the login manager calls back through its logout listener. The
 * owning TitleMainSelector supplies the context, and for non-zero actions it also supplies the
 * keyword link.
 */
package app.titlemain

import app.event2.EventNavigator
import app.login.AppLoginManager
import app.navigator.WmpNavigator
import com.renrito.MainTabActivity
import com.renrito.wmpwebmanager.webview.union.WebPageMode

// action 0: open the message box after login, otherwise run the search link event.
class LogoutHandler(private val owner: TitleMainSelector, private val action: Int): AppLoginManager.LogoutListener {
    override fun onLogout() {
        when (this@LogoutHandler.action) {
            0 -> {
                // Opens the message box only if showLoginPage returns true and the context is a
                // MainTabActivity.
                if (WmpNavigator.showLoginPage(owner.mContext, 402, WebPageMode.NONE_TAB)
                    && owner.mContext is MainTabActivity) {
                    owner.mContext.goToMsgBox()
                }
            }
            else -> {
                EventNavigator.doEvent(owner.mContext, owner.link)
            }
        }
    }
}
