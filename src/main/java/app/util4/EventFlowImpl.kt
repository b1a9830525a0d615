package app.util4

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow

internal class EventFlowImpl<T>(
	replay: Int
) : EventFlowSource<T> {
	/**
	 * Replayed events reach a late collector only if no one has consumed them yet.
	 */
	private val sharedFlow = MutableSharedFlow<ConsumableEvent<T>>(replay)

	// Each event is forwarded only to the first collector that consumes it.
	override suspend fun collect(collector: FlowCollector<T>): Nothing =
		sharedFlow.collect { value ->
			val event = value.takeUnless { it.markConsumed() }
			if (event != null) {
				collector.emit(event.value)
			}
		}

	override suspend fun emit(value: T) {
		// With no collectors this never suspends, and the oldest events beyond the replay size are
		// dropped.
		sharedFlow.emit(ConsumableEvent(value))
	}
}
