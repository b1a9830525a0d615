/*
 * Starts the intro's main activity from within a coroutine.
 */
package com.renrito.intro

import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.startMainCoroutine(intro: Act_Intro) {
    intro.startMainActivity()
}
