/*
 * An ApiCallback that reports outcomes to the sender's apiResponse listener, while the internal
 * outcomes go to the ApiCallInternalListener passed to the base class.
 */
package com.renrito.net

import android.content.Context
import api.call.ApiCallback
import com.renrito.network.api.data.info.ApiSender

class ApiCallListenerCallback<T>(context: Context, private val sender: ApiSender, internalListener: ApiCallInternalListener<T>) : ApiCallback<T>(context, internalListener) {

    override fun onSuccess(o: T, call: ApiCall<T>) {
        sender.listenerInfo.apiResponse?.onSuccess(sender)
    }

    override fun onFailure(call: ApiCall<T>, t: ApiCallException) {
        // This needs the callback to be built with a non-null context, which legacyEnqueue always
        // supplies.
        sender.apiInfo.errorMessage = t.getErrorMessage(context!!)
        sender.listenerInfo.apiResponse?.onError(sender)
    }
}
