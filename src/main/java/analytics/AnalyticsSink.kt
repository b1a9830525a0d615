/*
 * Contract for registering a per-type sink, queueing values and flushing them; sendAll accepts a
 * null type.
 */
package analytics

import analytics.AnalyticsLogQueue.AnalyticsLogType
import android.content.Context

interface AnalyticsSink {
    fun create(context: Context, type: AnalyticsLogType, queue: BatchingAnalyticsQueue?)
    fun add(context: Context, type: AnalyticsLogType, value: Any)
    fun sendAll(context: Context, type: AnalyticsLogType?)
}
