/*
 * Receives either the parsed result of type T or the failure of an ApiCall.
 */
package api.call

import com.renrito.net.ApiCall
import com.renrito.net.ApiCallException

interface ApiInternalCallback<T> {
    fun onInternalSuccess(response: T, call: ApiCall<T>)
    fun onInternalFailure(call: ApiCall<T>, t: ApiCallException)
}
