package app.util4

/** An EventFlow that also takes events: what MutableEventFlow gives its owner to emit into. */
interface EventFlowSource<T> : EventFlow<T> {
	suspend fun emit(value: T)
}
