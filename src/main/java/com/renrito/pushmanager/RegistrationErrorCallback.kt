/*
 * Error consumer that resets the stored night-push agreement to false, then logs the throwable's
 * stack trace.
 */
package com.renrito.pushmanager

import android.content.Context
import io.reactivex.rxjava3.functions.Consumer
import log.Logger

class RegistrationErrorCallback<T>(
    private val context: Context
) : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        PushManager.setNightPushReceiveAgree(context, false)
        Logger.printStackTrace(throwable)
    }
}
