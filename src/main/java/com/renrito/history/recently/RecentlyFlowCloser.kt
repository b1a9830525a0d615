/*
 * Function object that logs and closes a ProducerScope channel, usable wherever a () -> Unit
 * callback is expected.
 */
package com.renrito.history.recently

import kotlinx.coroutines.channels.ProducerScope
import log.Logger

internal class RecentlyFlowCloser(private val channel: ProducerScope<List<Any>>):() -> Unit{
    override fun invoke() {
        Logger.d("recently data flow", "close...")
        channel.close()
    }
}
