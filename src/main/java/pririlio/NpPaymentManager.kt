/*
 * Adapts a send channel as a flow collector; each emitted value is sent and suspends until the
 * channel accepts it.
 */
package pririlio

import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.flow.FlowCollector

class NpPaymentManager<T>(
    private val sendChannel: SendChannel<T>
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        sendChannel.send(value)
    }

}
