package com.renrito.review3.story

import kotlinx.coroutines.delay

class TouchListenerDelayTask(
    private val fragment: ReviewStoryItemFragment,
    private val baseValue: Int,
    private val extraValue: Int
) {

    // Waits briefly before installing the touch listener with the combined value.
    suspend fun run() = with(fragment) {
        // Cancellable pause: if the coroutine is cancelled here, no touch listener is set.
        delay(200)
        setTouchListener(baseValue + extraValue)
    }
}
