/*
 * Builds an EventFlowImpl source, by default with EventFlow's replay count, and wraps a source as
 * an EventFlow.
 */
package app.util4

fun <T> MutableEventFlow(
	replay: Int = EventFlow.DEFAULT_REPLAY
): EventFlowSource<T> =
	EventFlowImpl(replay)

fun <T> EventFlowSource<T>.asEventFlow(): EventFlow<T> =
	FlowDelegate(this)
