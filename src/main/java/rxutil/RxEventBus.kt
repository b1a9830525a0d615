/*
 * Holds one process-wide PublishSubject; sendEvent pushes a map to current subscribers only, so
 * late subscribers miss earlier events.
 */
package rxutil

import io.reactivex.rxjava3.subjects.PublishSubject

object RxEventBus {

    private val events = PublishSubject.create<MutableMap<RxEventBusKeys, Any?>>()

    val event: PublishSubject<MutableMap<RxEventBusKeys, Any?>>
        get() = events

    fun sendEvent(map: MutableMap<RxEventBusKeys, Any?>) {
        events.onNext(map)
    }

}
