package app.wish

import android.view.View
import app.login.AppSession

/**
 * One click listener for several buttons; kind picks the action. Kind 6 restarts the app through the
 * session's app actions (the "restart?" dialog of WebCommandDelivery when the adult check can't open).
 */
class ClickConsumer(private val kind: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            6 -> AppSession.instance.appActionExecute.restartApp(view.context)
        }
    }
}
