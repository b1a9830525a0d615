package sticker

import network.Result

class CallbackRunnable(
    val target: Any,
    val networkState: Result,
    val dealList: List<Any>,
    val kind: Int,
    ) : Runnable {
    
    // kind 0: target is a CachingInfo listener; any other kind: target is a two-argument callback
    override fun run() {
        when (kind) {
            0 -> {
                val listener = target as CachingInfo
                listener.onCallback(networkState, dealList)
            }
            else -> {
                // Erased generics let this cast pass for any function; wrong argument types fail
                // only when invoked.
                @Suppress("UNCHECKED_CAST")
                (target as (Result, List<Any>) -> Unit).invoke(networkState, dealList)
            }
        }
    }
}
