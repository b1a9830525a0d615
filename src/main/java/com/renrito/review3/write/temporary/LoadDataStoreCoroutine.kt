package com.renrito.review3.write.temporary

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.sync.withLock

// Loads the saved temporaries for the key under the lock, then drops the ones stored for other keys.
internal fun loadDataStoreCoroutine(key : String) : suspend CoroutineScope.() -> Unit = {
    Review3WriteTemporaryMgr.dataLock.withLock {
        // LogLoadedTemporaries receives the loaded list and replaces the in-memory temporaries
        // with it.
        Review3WriteTemporaryMgr.store.getTemporaries(key, LogLoadedTemporaries)
    }
    Review3WriteTemporaryMgr.store.removeElseTemporaries(key)
}
