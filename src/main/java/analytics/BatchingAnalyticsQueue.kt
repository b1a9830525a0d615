/*
 * Buffers analytics values in a bounded queue and sends them as one request when the buffer fills,
 * when the timer interval has passed at the next add, or on sendAll. Subclasses turn the buffer
 * into an AnalyticsRequest and perform the network call. This class stamps the url and timeout,
 * then clears the buffer and records the send time. Adds and sends do nothing while the options
 * are invalid, and exceptions are logged rather than thrown.
 */
package analytics

import analytics.AnalyticsLogQueue.AnalyticsLogType
import android.content.Context
import android.util.Log
import com.renrito.network.action.LimitedQueue
import log.Logger
import kotlin.math.abs

abstract class BatchingAnalyticsQueue(option: AnalyticsQueueOptions): AnalyticsSink {
    private val tag = AnalyticsLogQueue.TAG
    private val options: AnalyticsQueueOptions = option
    private val queue: LimitedQueue<Any> = LimitedQueue<Any>(option.arrayMaxCount)
    private var lastSendTime = 0L
    private var prefKey = "AnalyticsLogQueuePref_"

    abstract fun onAnalyticsLogQueueSend(queue: LimitedQueue<Any>): AnalyticsRequest?
    abstract fun network(context: Context, request: AnalyticsRequest?)

    /**
     * The options are invalid when the URL is null or empty, or when the timeout or arrayMaxCount
     * is zero or negative.
     */
    private val isOptionInvalid: Boolean
        get() = options.requestUrl == null || options.requestUrl!!.isEmpty() ||
                options.requestTimeout <= 0 || options.arrayMaxCount <= 0

    private fun flush(context: Context, type: AnalyticsLogType, currentTime: Long) {
        if (queue.size == 0) {
            return
        }
        // A null request from the subclass leaves the buffer and lastSendTime untouched, so the
        // values are tried again at the next flush.
        val request = onAnalyticsLogQueueSend(queue) ?: return
        request.url = options.requestUrl ?: ""
        request.timeout = options.requestTimeout
        request.isErrorAction = true
        if (options.isDebug) {
            Log.w(tag, "send json : [$type] ${request.jsonObject}")
        }
        network(context, request)
        queue.clear()
        lastSendTime = currentTime
    }

    override fun add(context: Context, type: AnalyticsLogType, value: Any) {
        try {
            if (isOptionInvalid) {
                return
            }
            val currentTime = System.currentTimeMillis()
            queue.add(value, false)
            if (queue.size >= options.arrayMaxCount) {
                flush(context, type, currentTime)
            }

            if (options.timer > 0) {
                // The timer is checked only on add: with timer 5000, an add 6000 ms after the last
                // send flushes, while the first add only starts the clock.
                if ((lastSendTime > 0) && (abs(currentTime - lastSendTime) >= options.timer)) {
                    flush(context, type, currentTime)
                } else if (lastSendTime == 0L) {
                    lastSendTime = currentTime
                }
            }
            if (options.isDebug) {
                Log.d(tag, "add [$type] $value")
            }
        } catch (e: Exception) {
            Logger.printStackTrace(e)
        }
    }

    fun logError(message: String) {
        if (options.isDebug) {
            android.util.Log.e(tag, message)
        }
    }

    override fun create(context: Context, type: AnalyticsLogType, queue: BatchingAnalyticsQueue?) {
        prefKey += type.ordinal
    }

    override fun sendAll(context: Context, type: AnalyticsLogType?) {
        if ((isOptionInvalid) || (type == null)) {
            return
        }
        try {
            flush(context, type, System.currentTimeMillis())
        } catch (e: java.lang.Exception) {
            Logger.printStackTrace(e)
        }
    }
}
