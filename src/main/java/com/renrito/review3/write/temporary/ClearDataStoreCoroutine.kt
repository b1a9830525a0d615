/*
 * Clears every saved review-write temporary from the store when the coroutine runs.
 */
package com.renrito.review3.write.temporary

import kotlinx.coroutines.CoroutineScope

internal val clearDataStoreCoroutine : suspend CoroutineScope.() -> Unit = {
    Review3WriteTemporaryMgr.store.clearTemporaries()
}
