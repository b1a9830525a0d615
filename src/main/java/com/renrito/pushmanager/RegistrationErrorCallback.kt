package com.renrito.pushmanager

import android.content.Context
import io.reactivex.rxjava3.functions.Consumer as g_2
import log.Logger

class RegistrationErrorCallback<T>(
    private val context: Context
) : g_2<Throwable> {
    override fun accept(throwable: Throwable) {
        // On failure night delivery is reset to false, so ads outside 9–20 are dropped until a
        // later registration succeeds.
        PushManager.setNightPushReceiveAgree(context, false)
        Logger.printStackTrace(throwable)
    }
}
