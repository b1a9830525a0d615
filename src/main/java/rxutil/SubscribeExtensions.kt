/*
 * Subscribes an Observable with the given onNext handler and prints the stack trace of any error
 * it emits.
 */
package rxutil

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.kotlin.subscribeBy

fun <T : Any> Observable<T>.handleEvent(onNext: (T) -> Unit): Disposable {
    return this.subscribeBy(onError = {
        it.printStackTrace()
    }, onNext = onNext)
}
