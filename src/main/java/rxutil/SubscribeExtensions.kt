package rxutil

import X7.D_2
import Y7.f

/**
 * Errors only print a stack trace; onNext receives values alone.
 */
fun <T> D_2<T>.handleEvent(onNext: (T) -> Unit): f {
    return this.subscribeBy(onError = {
        it.printStackTrace()
    }, onNext = onNext)
}
