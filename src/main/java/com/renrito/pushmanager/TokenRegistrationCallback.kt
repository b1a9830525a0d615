/*
 * Consumer for a push registration response: it stores the response's night agreement, then saves
 * the token it was constructed with, then runs the optional callback.
 */
package com.renrito.pushmanager

import android.content.Context
import io.reactivex.rxjava3.functions.Consumer
import com.renrito.pushmanager.data.PushResData

class TokenRegistrationCallback<T>(
    private val context: Context,
    private val token: String,
    private val callback: Function0<Unit>?
) : Consumer<PushResData> {
    override fun accept(it: PushResData) {
        val nightAgreement = it.nightAgreement
        PushManager.setNightPushReceiveAgree(context, nightAgreement)
        PushManager.setToken(context, token)
        callback?.invoke()
    }
}
