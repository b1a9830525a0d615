/*
 * An RxJava error Consumer that first unwraps an UndeliverableException to its cause. It silently
 * drops I/O and interruption errors and passes NullPointer, IllegalArgument and IllegalState
 * exceptions to the current thread's uncaught exception handler. Anything else is only logged as a
 * warning.
 */
package com.renrito.net

import log.Logger
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.exceptions.UndeliverableException
import java.io.IOException
import java.net.SocketException

object ApiErrorHandler : Consumer<Throwable> {
    override fun accept(ex: Throwable) {
        val e = if (ex is UndeliverableException) { ex.cause ?: UndeliverableException(ex) } else ex
        if (e is IOException || e is SocketException) {
            return
        }
        if (e is InterruptedException) {
            return
        }
        if (e is NullPointerException || e is IllegalArgumentException) {
            Thread.currentThread().uncaughtExceptionHandler?.uncaughtException(Thread.currentThread(), e)
            return
        }
        if (e is IllegalStateException) {
            Thread.currentThread().uncaughtExceptionHandler?.uncaughtException(Thread.currentThread(), e)
            return
        }
        Logger.w( "Undeliverable exception received, not sure what to do $e")
    }
}
