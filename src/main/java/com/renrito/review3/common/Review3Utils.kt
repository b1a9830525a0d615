/*
 * Starts a coroutine in the receiver scope that waits the given delay, 500 ms by default, then
 * runs block; a null dispatcher keeps the scope's own context.
 */
package com.renrito.review3.common

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

fun CoroutineScope.delayLaunch(
    dispatcher: CoroutineDispatcher? = null,
    delay: Long = 500L,
    block: suspend CoroutineScope.() -> Unit
) {
    if (dispatcher == null) {
        launch {
            // A zero or negative delay skips waiting, so block starts at once.
            if (delay > 0) {
                delay(delay)
            }
            block()
        }
    } else {
        launch(dispatcher) {
            if (delay > 0) {
                delay(delay)
            }
            block()
        }
    }
}
