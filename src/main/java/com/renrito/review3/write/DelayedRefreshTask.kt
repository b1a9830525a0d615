/*
 * Suspends for 500 ms, then closes the write screen from the calling coroutine.
 */
package com.renrito.review3.write

import kotlinx.coroutines.delay

internal class DelayedRefreshTask(private val fragment: Review3WriteFragment) {
    suspend fun run() {
        delay(500)
        fragment.finishScreen()
    }
}
