package rxutil

import A8.b

object RxEventBus {

    /**
     * Payload maps are keyed by RxEventBusKeys with untyped values, so receivers cast per key.
     */
    private val events = b.create<MutableMap<RxEventBusKeys, Any?>>()

    val event: b<MutableMap<RxEventBusKeys, Any?>>
        get() = events

    fun sendEvent(map: MutableMap<RxEventBusKeys, Any?>) {
        events.onNext(map)
    }

}
