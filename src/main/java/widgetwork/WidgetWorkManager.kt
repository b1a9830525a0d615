/*
 * Builds a one-time WorkManager request for WidgetCommonRefreshWorker that carries the widget's id
 * and type and may run only while a network connection is up, then enqueues it; as a default
 * interface method, any implementer gets it.
 */
package widgetwork

import android.content.Context
import androidx.work.Constraints
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.workDataOf
import com.renrito.widget.common.WidgetCommonRefreshWorker

/** Schedules WidgetCommonRefreshWorker to refresh one widget once the network is connected. */
interface WidgetWorkManager {
    fun startWorkerOnNetConnected(context: Context, widgetId: Int, widgetType: Int) {
        val request = OneTimeWorkRequestBuilder<WidgetCommonRefreshWorker>()
            .setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
            .setInputData(workDataOf("KEY_WIDGET_ID" to widgetId, "KEY_WIDGET_TYPE" to widgetType))
            .build()
        // Each call enqueues a new request, so two calls for one widget queue two refreshes.
        WorkManager.getInstance(context).enqueue(request)
    }
}
