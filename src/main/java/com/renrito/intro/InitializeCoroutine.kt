/*
 * Runs environment setup with the splash delay and the A/B test fetch at the same time, and
 * returns once both finish.
 */
package com.renrito.intro

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

/**
 * 초기화 처리 코루틴.
 */
suspend fun CoroutineScope.initializeCoroutine(activity: Act_Intro) {
    listOf(
        async { initSetupCoroutine(activity) },
        async { abTestCoroutine(activity) }
    ).awaitAll()
}
