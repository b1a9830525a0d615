/*
 * Base callback that either forwards each internal result to a delegate or, when there is no
 * delegate, hides the call's progress bar and then calls the subclass's onSuccess or onFailure.
 * Delivery is posted to an activity's UI thread only when a context is set, the call asks for the
 * UI thread, and an activity can be found from that context. In every other case it runs on the
 * calling thread.
 */
package api.call

import android.content.Context
import app.legacy.RequestUtils
import com.renrito.net.ApiCall
import com.renrito.net.ApiCallException

abstract class ApiCallback<T> : ApiInternalCallback<T> {
    var context: Context? = null
    /**
     * When set, this delegate receives every internal result instead of this object, so onSuccess
     * and onFailure are never called here.
     */
    private var apiInternalCallback: ApiInternalCallback<T>? = null

    constructor()

    constructor(context: Context?) {
        this.context = context
    }

    constructor(apiInternalCallback: ApiInternalCallback<T>) {
        context = null
        this.apiInternalCallback = apiInternalCallback
    }

    constructor(context: Context?, apiInternalCallback: ApiInternalCallback<T>) {
        this.context = context
        this.apiInternalCallback = apiInternalCallback
    }

    abstract fun onFailure(call: ApiCall<T>, t: ApiCallException)
    abstract fun onSuccess(response: T, call: ApiCall<T>)

    override fun onInternalFailure(call: ApiCall<T>, t: ApiCallException) {
        // The return inside run is a non-local return from this method, so the posted runFailure
        // is the only delivery and onFailure is not also called directly.
        apiInternalCallback?.let { it.onInternalFailure(call, t) } ?: run {
            val context = this.context
            if (context != null && call.runOnUiThread) {
                val activity = RequestUtils.getActivityContext(context)
                if (activity != null) {
                    activity.runOnUiThread { runFailure(call, this, t, context) }
                    return
                }
            }
            // Reached when there is no context, no UI-thread request, or no activity. The progress
            // bar is hidden only when the call has one.
            if (call.progressBar != null) call.setProgressBarVisibility(context, false)
            onFailure(call, t)
        }

    }

    override fun onInternalSuccess(response: T, call: ApiCall<T>) {
        apiInternalCallback?.let { it.onInternalSuccess(response, call) } ?: run {
            val context = this.context
            if (context != null && call.runOnUiThread) {
                val activity = RequestUtils.getActivityContext(context)
                if (activity != null) {
                    activity.runOnUiThread { runSuccess(call, this, response, context) }
                    return
                }
            }
            if (call.progressBar != null) call.setProgressBarVisibility(context, false)
            onSuccess(response, call)
        }
    }

    companion object {
        /**
         * Static entry points for the posted UI-thread delivery. Each hides the progress bar
         * before the subclass sees the result.
         */
        @JvmStatic
        fun <T> runSuccess(call: ApiCall<T>, callback: ApiCallback<T>, response: T, context: Context) {
            if (call.progressBar != null) call.setProgressBarVisibility(context, false)
            callback.onSuccess(response, call)
        }

        @JvmStatic
        fun <T> runFailure(call: ApiCall<T>, callback: ApiCallback<T>, failure: ApiCallException, context: Context) {
            if (call.progressBar != null) call.setProgressBarVisibility(context, false)
            callback.onFailure(call, failure)
        }
    }
}
