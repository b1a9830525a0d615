/*
 * A StateFlow of Int built on a shared flow that replays one value, seeded with the initial value.
 * increment emits the last value plus delta under the flow's lock, and value reads that last value
 * under the same lock.
 */
package pririlio

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.SharedFlowImpl
import kotlinx.coroutines.flow.StateFlow

private class CounterStateFlow(initial: Int) : SharedFlowImpl<Int>(
    replay = 1,
    bufferCapacity = Int.MAX_VALUE,
    onBufferOverflow = BufferOverflow.DROP_OLDEST
), StateFlow<Int> {
    init {
        tryEmit(initial)
    }

    fun increment(delta:Int) : Boolean = synchronized(this) { tryEmit(lastReplayedLocked + delta) }

    override val value: Int
        get() = synchronized(this) { lastReplayedLocked }
}
