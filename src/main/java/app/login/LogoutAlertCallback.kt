package app.login

import android.view.View

/**
 * The non-member alert's yes button: hands on to the listener's logout (code 0 from
 * showNonMemberDialog, 1 from showIfNonMemberDialog).
 */
class LogoutAlertCallback(private val listener: AppLoginManager.LogoutListener, private val code: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        listener.onLogout()
    }
}
