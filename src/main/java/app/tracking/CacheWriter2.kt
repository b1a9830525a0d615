/*
 * Declares an add whose result arrives as an AlqCache through a required callback.
 */
package app.tracking

import analytics.AnalyticsLogQueue
import android.content.Context

interface CacheWriter2 {
    fun add(context: Context, type: AnalyticsLogQueue.AnalyticsLogType, data: Any, sync: Boolean, callback: ((AlqCache) -> Unit))
}
