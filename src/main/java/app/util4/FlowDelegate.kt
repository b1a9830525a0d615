package app.util4

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * An EventFlow view of the wrapped flow: collecting this collects it.
 */
internal class FlowDelegate<T>(private val flow: Flow<T>) : EventFlow<T> {
	override suspend fun collect(collector: FlowCollector<T>) = flow.collect(collector)
}
