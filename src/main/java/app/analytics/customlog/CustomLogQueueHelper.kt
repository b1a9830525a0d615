/*
 * Runs custom logs through the batching analytics queue. create runs the base setup, then
 * initializes CustomLogManager. onAnalyticsLogQueueSend builds one request body with "info" and
 * "dataset" from the queued items, plus headers. network posts that request on an IO coroutine and
 * only logs the outcome.
 */
package app.analytics.customlog

import android.content.Context
import analytics.AnalyticsLogQueue.AnalyticsLogType
import analytics.AnalyticsQueueOptions
import analytics.AnalyticsRequest
import analytics.BatchingAnalyticsQueue
import app.service.ServiceProvider
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.renrito.network.action.LimitedQueue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class CustomLogQueueHelper(option: AnalyticsQueueOptions) : BatchingAnalyticsQueue(option) {
    override fun create(context: Context, analyticsLogType: AnalyticsLogType, analyticsQueue: BatchingAnalyticsQueue?) {
        super.create(context, analyticsLogType, analyticsQueue)
        CustomLogManager.init(context)
    }

    data class ResponseData(
        val msg: String? = null,
        val code: Int = 0
    )

    /**
     * The call runs without waiting, and runCatching swallows any exception. A send counts as
     * successful only for an HTTP success with a body whose code is 0; both outcomes only write a
     * log line. A null request sends nothing.
     */
    override fun network(context: Context, request: AnalyticsRequest?) {
        request?.let { r ->
            CoroutineScope(Dispatchers.IO).launch {
                runCatching {
                    val response = ServiceProvider.cl.requestLog(r.url, r.timeout, r.headers, r.jsonObject)
                    val responseData = response.body()
                    if (response.isSuccessful && responseData != null && responseData.code == 0) {
                        logError("retrofit onSuccess")
                    } else {
                        logError("retrofit onError")
                    }
                }
            }
        }
    }

    override fun onAnalyticsLogQueueSend(limitedQueue: LimitedQueue<Any>): AnalyticsRequest {
        val request = AnalyticsRequest()
        val rootJsonObject = JsonObject()
        CustomLogManager.getInfo()?.run { rootJsonObject.add("info", this) }
        val dataSetJsonArray = JsonArray()
        val size = limitedQueue.size
        for (i in 0 until size) {
            val data = limitedQueue[i]
            // Entries that are not CustomLogItem are skipped. An item whose data set is null is
            // still cached, so its referer and funnel apply to the items and batches after it.
            if (data is CustomLogItem) {
                CustomLogManager.getDataSet(data)?.run { dataSetJsonArray.add(this) }
                CustomLogManager.cache(data)
            }
        }
        // An empty batch still produces a request, holding only info, or nothing when the manager
        // is disabled.
        if (dataSetJsonArray.size() > 0) {
            rootJsonObject.add("dataset", dataSetJsonArray)
        }
        request.jsonObject = rootJsonObject

        CustomLogManager.getHeaders()?.run {
            if (isNotEmpty()) {
                request.headers = this
            }
        }

        return request
    }
}
