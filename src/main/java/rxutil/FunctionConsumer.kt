package rxutil

import b8.g_2

/**
 * Mode 0 forwards values as they are; any other mode forwards them as errors.
 */
class FunctionConsumer(val callback: (Any?) -> Unit,val mode:Int) : g_2<Any> {
    override fun accept(t: Any) {
        // A non-zero mode casts t to Throwable, so a non-Throwable value throws
        // ClassCastException.
        when (mode) {
            0 -> callback(t)
            else -> callback(t as Throwable)
        }
    }
}
