package callback

import android.view.View
import app.login.AppLoginManager

/** The login prompt's login button (code 3, AppLoginManager.showLoginDialog): hands on to onLogIn. */
class DialogClickCallback(private val listener: AppLoginManager.LoginListener, private val code: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        listener.onLogIn()
    }
}
