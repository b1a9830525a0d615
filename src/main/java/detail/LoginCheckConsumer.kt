/*
 * This Rx Consumer shows the offerwall help when Offerwall.uid is set. Otherwise it registers a
 * login listener and asks offerwallListener to log in. If that listener is null, nothing happens.
 */
package detail

import io.reactivex.functions.Consumer
import offerwall.Offerwall
import offerwall.OfferwallSdk
import offerwall.SuccessCallback

internal class LoginCheckConsumer<T>(private val fragment: DetailFragment) : Consumer<Long> {
	override fun accept(t: Long?) {
		if (Offerwall.uid != null) {
			OfferwallSdk.showHelp()
		} else {
			Offerwall.offerwallListener?.apply {
				Offerwall.setLoginListener(LoginSuccessListener())
				requestLogin(fragment.requireActivity())
			}
		}
	}

	internal class LoginSuccessListener : SuccessCallback {

		override fun success() {
			// The listener removes itself first, so a later login does not show help again.
			Offerwall.setLoginListener(null)
			OfferwallSdk.showHelp()
		}
	}
}
