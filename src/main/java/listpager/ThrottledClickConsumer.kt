/*
 * Handles a throttled help click. With a known Offerwall.uid, help is shown at once. Otherwise,
 * when a listener is set, a one-shot login callback is registered and the listener is asked to log
 * in using the fragment's activity.
 */
package listpager

import io.reactivex.functions.Consumer
import offerwall.Offerwall
import offerwall.OfferwallSdk
import offerwall.SuccessCallback

internal class ThrottledClickConsumer<T>(private val offerwallListFragment: OfferwallListFragment) : Consumer<Long?> {

  override fun accept(aLong: Long?) {

    if (Offerwall.uid != null) {
      OfferwallSdk.showHelp()
    } else {
      val offerwallListener = Offerwall.offerwallListener
      if (offerwallListener != null) {
        // help is shown once the login succeeds
        Offerwall.setLoginListener(LoginSuccessCallback())
        offerwallListener.requestLogin(offerwallListFragment.requireActivity())
      }
    }
  }

  class LoginSuccessCallback internal constructor() : SuccessCallback {
    override fun success() {
      Offerwall.setLoginListener(null)
      OfferwallSdk.showHelp()
    }
  }
}
