/*
 * Keeps one batching queue per log type in a shared map and forwards adds and flushes to it;
 * values for a type with no registered queue are dropped, so create must run first.
 */
package analytics

import android.content.Context
import app.tracking.AlqCache
import app.tracking.CacheWriter2

object AnalyticsLogQueue: CacheWriter2 {
    const val TAG = "AnalyticsLogQueue"
    private val queues = HashMap<AnalyticsLogType, BatchingAnalyticsQueue>()

    enum class AnalyticsLogType {
        CustomLog
    }

    fun add(context: Context, type: AnalyticsLogType, value: Any) {
        queues[type]?.add(context, type, value)
    }

    fun create(context: Context, type: AnalyticsLogType, queue: BatchingAnalyticsQueue?) {
        queue?.let {
            queues[type] = queue
            queues[type]?.create(context, type, null)
        }
    }

    fun sendAll(context: Context, type: AnalyticsLogType?) {
        if (type != null) {
            queues[type]?.sendAll(context, type)
        } else {
            // A null type flushes every registered queue.
            for (queue in queues) {
                queue.value.sendAll(context, queue.key)
            }
        }
    }

    override fun add(
        context: Context,
        type: AnalyticsLogType,
        value: Any,
        enableCutBack: Boolean,
        callback: ((cache: AlqCache) -> Unit)
    ) {
        // With enableCutBack, the value skips the queue and goes to the callback wrapped in an
        // AlqCache.
        if (enableCutBack) {
            callback(AlqCache(value))
        } else {
            queues[type]?.add(context, type, value)
        }
    }
}
