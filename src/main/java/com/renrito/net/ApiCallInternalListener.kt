/*
 * Delivers an ApiCall outcome to an ApiSender. It copies call.response and, on failure, the error
 * message into sender.apiInfo, then calls listenerInfo.networkResponse either on the activity UI
 * thread through ResponseDispatcher or directly on the current thread.
 */
package com.renrito.net

import android.content.Context
import api.call.ApiInternalCallback
import api.call.ResponseDispatcher
import app.legacy.RequestUtils
import com.renrito.network.api.data.info.ApiSender

class ApiCallInternalListener<T>(private val sender: ApiSender, private val apiCall: ApiCall<T>, private val context: Context) : ApiInternalCallback<T> {

    override fun onInternalFailure(call: ApiCall<T>, t: ApiCallException) {
        // The cast requires response to be a String or null, as left by a ResponseBody method
        // without a parsed object.
        sender.apiInfo.response = call.response as String?
        sender.apiInfo.errorMessage = t.getErrorMessage(context)
        if (apiCall.runOnUiThread) {
            // ResponseDispatcher gets 1 here and 0 in onInternalSuccess. If no activity is found
            // for the context, onError runs on the current thread instead.
            RequestUtils.getActivityContext(context)?.runOnUiThread(ResponseDispatcher(sender, 1)) ?: run { sender.listenerInfo.networkResponse?.onError(sender) }
        } else {
            sender.listenerInfo.networkResponse?.onError(sender)
        }
    }

    override fun onInternalSuccess(response: T, call: ApiCall<T>) {
        sender.apiInfo.response = call.response as String?
        if (apiCall.runOnUiThread) {
            RequestUtils.getActivityContext(context)?.runOnUiThread(ResponseDispatcher(sender, 0)) ?: run { sender.listenerInfo.networkResponse?.onSuccess(sender) }
        } else { sender.listenerInfo.networkResponse?.onSuccess(sender) }
    }
}
