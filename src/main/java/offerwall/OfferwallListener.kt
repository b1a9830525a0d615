/*
 * Base callback class for the host app. Subclasses must implement requestLogin, and the other
 * hooks do nothing by default.
 */
package offerwall

import android.content.Context
import co.vellezo.offerwall.data.VellezoError

abstract class OfferwallListener {
    abstract fun requestLogin(context: Context)
    open fun onError(t: Throwable?) {}
    open fun onParticipateSuccess() {}
    open fun onParticipateFailure(error: VellezoError?) {}
    open fun packagedInstall(packageName: String?) {}
}
