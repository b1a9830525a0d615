/*
 * Runs a request over and over with a fixed pause until its coroutine scope is cancelled.
 */
package com.renrito.media.editor.video

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

/**
 * 반복 작업
 */
suspend fun CoroutineScope.repeatRequest(request: () -> Unit, delayMs: Long) {
    while (isActive) {
        request()
        delay(delayMs)
    }
}
