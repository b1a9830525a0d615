package rxutil

import io.reactivex.rxjava3.functions.Consumer

/**
 * Mode 0 forwards values as they are; any other mode forwards them as errors.
 */
class FunctionConsumer(val callback: (Any?) -> Unit,val mode:Int) : Consumer<Any> {
    override fun accept(t: Any) {
        // A non-zero mode casts t to Throwable, so a non-Throwable value throws
        // ClassCastException.
        when (mode) {
            0 -> callback(t)
            else -> callback(t as Throwable)
        }
    }
}
