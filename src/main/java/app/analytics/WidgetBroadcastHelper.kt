/*
 * Runs the widget's queued network calls and related helpers, in classes that also supply
 * WidgetInitPrefs and WidgetActions. callNetFromQueue drains the shared queue recursively through
 * callbacks; the rest build best-deal queries, pick result states and test whether init data is
 * stale.
 */
package app.analytics

import android.content.Context
import android.net.ConnectivityManager
import app.widget.WidgetActions
import app.widget.WidgetInitPrefs
import com.renrito.network.ApiWizard
import java.util.ArrayDeque

interface WidgetBroadcastHelper: WidgetInitPrefs, WidgetActions {

    // Takes the next call from the queue; each response, except a Once call's, continues with the rest of the queue
    fun callNetFromQueue(
        context: Context,
        queue: ArrayDeque<WidgetApiCall>,
        apiParam: Any?,
        callback: ((WidgetCallNetType, WidgetNetworkState, Any?, Any?) -> Unit)?,
        onEnd: (() -> Unit)?
    ) {
        // An empty queue ends the chain and fires onEnd; Once calls started by the loop below may
        // still be running then.
        if (queue.isEmpty()) {
            onEnd?.invoke()
            return
        }

        val apiCall = queue.poll()
        apiCall?.apiCallEntity?.invoke(context, apiParam) { type, state, data, param ->
            callback?.invoke(type, state, data, param)
            // The response's data, not the incoming apiParam, becomes the next call's parameter,
            // and the same queue object is passed on.
            callNetFromQueue(context, queue, data, callback, onEnd)
        }

        // A Once call gets this same apiParam and starts before the current response arrives.
        while (queue.isNotEmpty() && queue.peek() is WidgetApiCall.Once) {
            queue.poll()?.apiCallEntity?.invoke(context, apiParam) { type, state, data, param ->
                callback?.invoke(type, state, data, param)
            }
        }
    }

    fun getBestDealDefaultParams(baseParams: String?): String? {
        return if(!baseParams.isNullOrEmpty()) {
            // Example: "a=1" becomes "a=1&page=1&perPage=12&os=android&version=" plus the app
            // version; null or empty input gives null.
            baseParams + "&page=1&perPage=12&os=android&version=" + ApiWizard.getInstance().appVersion
        }
        else null
    }

    fun getSuccStatus(context: Context, success: Boolean): WidgetNetworkState {
        return if(success)
            WidgetNetworkState.LOADED
        else
            if(isScreenWake(context))
                WidgetNetworkState.LOADED
            else
                WidgetNetworkState.LOADED_ON_SCREEN_OFF
    }

    fun Context.getNetworkErrorState(tag: String): WidgetNetworkState {
        val connMgr = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // No active network or an unconnected one gives code 2; a connected network gives -1, so
        // the failure came from the call or its data.
        val result = connMgr.activeNetworkInfo?.let { it ->
            if(it.isConnected)  "[$tag] API 호출 후 데이터 및 네트워크 에러가 발생되었습니다." to -1
            else  "[$tag] 네트워크가 연결되어 있지만 인터넷은 연결되지 않았습니다." to 2
        } ?: ("[$tag] 네트워크가 연결되어 있지 않습니다." to 2)

        return WidgetNetworkState.error(result.first, result.second)
    }

    // 특정 시간 이후에 Api call ....
    fun Context.isNeedUpdateInitInfo(widgetId: Int): Boolean {
        val endTime = loadInitApiCallEndTime(this, widgetId)
        val bestDealApiUrl = loadInitOrderCountApiUrl(this)
        // Fetch again when no end time is stored (0), when it has passed, or when the stored
        // order-count URL is empty.
        return endTime == 0L || endTime < System.currentTimeMillis() || bestDealApiUrl.isNullOrEmpty()
    }
}
