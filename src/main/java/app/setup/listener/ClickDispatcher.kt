/*
 * Dispatches a view click to a setup screen action chosen by code. Codes 0 to 3 act on a
 * SetupActivity, and every other code asks a SetupNotifyActivity for notification permission. The
 * listener must match the type that its code casts to, or the click throws ClassCastException.
 */
package app.setup.listener

import android.view.View

import app.login.AppLoginManager
import app.login.UserInfo
import app.util3.Navigator

import com.renrito.review3.write.temporary.Review3WriteTemporaryMgr
import com.renrito.setup.SetupActivity
import com.renrito.setup.SetupNotifyActivity
import com.renrito.wmpwebmanager.BaseActivity

class ClickDispatcher(private val listener: BaseActivity, private val code: Int) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        when (code) {
            0 -> {
                val act = listener as SetupActivity
                act.onClickHiddenMenu()
            }
            1 -> {
                val act = listener as SetupActivity
                // Non-member sessions get a dialog holding an ActivityCallback of code 1, whose
                // logout path opens the cart page; other sessions go straight to the cart.
                if (AppLoginManager.getInstance().isNonmemberLoggedIn()) {
                    AppLoginManager.getInstance()
                        .showNonMemberDialog(act, true, ActivityCallback(act, 1))
                } else {
                    Navigator.showCartPage(act, "")
                }
            }
            2 -> {
                val act = listener as SetupActivity
                act.toggleNightPush()
            }
            3 -> {
                val act = listener as SetupActivity
                // The login info on screen is refreshed only after logOut has run; then the
                // Facebook flag is reset and all temporary review drafts are removed.
                AppLoginManager.getInstance().logOut(act)
                act.updateLoginInfo()
                UserInfo.getInstance().setFacebookReset(false)
                Review3WriteTemporaryMgr.removeAll()
            }
            else -> {
                val act = listener as SetupNotifyActivity
                act.requestNotificationPermission()
            }
        }
    }

}
