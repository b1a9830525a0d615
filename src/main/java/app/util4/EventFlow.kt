/*
 * Declares a Flow type for events, with a default replay count of three.
 */
package app.util4

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

interface EventFlow<T> : Flow<T> {

	companion object {
		const val DEFAULT_REPLAY = 3
	}

	override suspend fun collect(collector: FlowCollector<T>)
}
