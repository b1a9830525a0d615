/*
 * Runnable that reports a sender's result to its listener. Kind 0 calls onSuccess and any other
 * kind calls onError.
 */
package api.call

import com.renrito.network.ApiWizard
import com.renrito.network.api.data.info.ApiSender

class ResponseDispatcher(
    val apiSender: ApiSender,
    val kind: Int,
) : Runnable {

    override fun run() {
        when (kind) {
            0 -> apiSender.listenerInfo.networkResponse?.onSuccess(apiSender)
            else -> apiSender.listenerInfo.networkResponse?.onError(apiSender)
        }
    }
}
