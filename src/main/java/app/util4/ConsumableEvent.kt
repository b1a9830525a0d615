package app.util4

import java.util.concurrent.atomic.AtomicBoolean

/** One event of an EventFlow; only the first collector that marks it gets it. */
internal class ConsumableEvent<T>(val value: T) {
	private val consumed = AtomicBoolean(false)

	/** Marks the event consumed; true when it already was. */
	fun markConsumed(): Boolean = consumed.getAndSet(true)
}
