/*
 * Shows help right away when a uid is already set; otherwise it registers a one-shot login
 * listener and asks the host's offerwall listener to log in, then shows help after login. Nothing
 * happens when no offerwall listener is set.
 */
package co.vellezo.offerwall.ui.base.list

import offerwall.Offerwall
import offerwall.OfferwallSdk
import offerwall.SuccessCallback
import io.reactivex.functions.Consumer

internal class LoginRequestConsumer(
    private val fragment: DefaultOfwListFragment
) : Consumer<Long> {
    override fun accept(t: Long) {
        if (Offerwall.uid != null) {
            OfferwallSdk.showHelp()
        } else {
            Offerwall.offerwallListener?.let {
                Offerwall.setLoginListener(LoginSuccessListener())
                it.requestLogin(fragment.requireActivity())
            }
        }
    }

    private class LoginSuccessListener : SuccessCallback {
        override fun success() {
            // The listener is cleared before help is shown, so a later login does not show help a
            // second time.
            Offerwall.setLoginListener(null)
            OfferwallSdk.showHelp()
        }
    }
}
