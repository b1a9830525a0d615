package app.util4

import kotlinx.coroutines.flow.Flow

/**
 * Every Flow member forwards to the wrapped flow, so collecting this collects it.
 */
internal class FlowDelegate<T>(flow: Flow<T>) : Flow<T> by flow
