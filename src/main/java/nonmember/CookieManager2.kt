package nonmember

import android.content.Context
import android.view.View
import app.ad.id.AppUtils
import app.login.AppLoginManager
import com.renrito.R
import com.renrito.wmpwebmanager.WebManagerStrings
import log.Logger

/**
 * The non-member (guest order) session. It starts when the web's non-member flow hands the app
 * back to the main tab (InflowRoute.activeNonMember) and ends with clear, which logs it out.
 */
object CookieManager2 {
    private var nonMember = false

    @JvmStatic
    fun isNonMember(): Boolean = nonMember

    @JvmStatic
    fun activeNonMember() {
        nonMember = true
    }

    /**
     * Ends the non-member session, if one is active: logs out (clearing the web cookies) and resets
     * the state. A member's login is kept (the intro and a doLink call this at every start).
     */
    @JvmStatic
    fun clear(context: Context) {
        if (!nonMember) return
        Logger.i("CookieManager2", "===== NonMember Cookie Clear =====")
        AppLoginManager.getInstance().logOut(context)
        nonMember = false
    }

    /**
     * For a non-member only: asks to end the session (blockContent: the content needs a member
     * login) and, on yes, clears it before onConfirm runs. Returns whether the dialog was shown.
     */
    @JvmStatic
    fun showNonMemberAlert(context: Context, onConfirm: View.OnClickListener?, blockContent: Boolean): Boolean {
        if (!nonMember) return false
        val msg = context.getString(
            if (blockContent) R.string.my_page_non_member_need_login_alert_msg
            else R.string.my_page_non_member_will_logout_alert_msg
        )
        AppUtils.createAlertDialog(context, msg, context.getString(WebManagerStrings.yes), View.OnClickListener { v ->
            clear(context)
            onConfirm?.onClick(v)
        }, context.getString(WebManagerStrings.no), null).show()
        return true
    }
}
