/*
 * Handles exceptions for the intro's API request. Every exception is logged.
 */
package com.renrito.intro

import log.Logger
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

class RequestApiExceptionHandler(private val intro: Act_Intro) : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        with (Logger) {
            w("#ACT_Intro", "requestApi exception: $exception ${exception.message}")
            // A UserAuthenticationException is only logged a second time. Any other exception
            // calls launchMainFlow, so startup continues.
            when (exception) {
                is UserAuthenticationException -> w("#ACT_Intro", "requestApi exception: $exception ${exception.message}")
                else -> intro.launchMainFlow()
            }
        }
    }
}
