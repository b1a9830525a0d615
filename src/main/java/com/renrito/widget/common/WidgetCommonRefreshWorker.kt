/*
 * Refreshes a single widget in the background by reading an id and a type code from the work input
 * and sending that widget type's refresh broadcast with the same event action. A type of 1, 2 or 3
 * picks the best-deal, order-count or combined widget, and any other type is only logged.
 */
package com.renrito.widget.common

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import app.util5.then
import app.widget.WidgetActions
import log.Logger
class WidgetCommonRefreshWorker(val context: Context, workerParams: WorkerParameters) : Worker(context, workerParams), WidgetActions {
    override fun doWork(): Result {
        Logger.d("WMP_Widget", "[fun::WidgetCommonRefreshWorker] Do Work Refresh Widget List")

        // -1 marks a key that was not supplied.
        val widgetId = inputData.getInt("KEY_WIDGET_ID", -1)
        val widgetType = inputData.getInt("KEY_WIDGET_TYPE", -1)

        // True when at least one key is present, so a type without an id passes -1 as the id.
        then(widgetId != -1 || widgetType != -1) {
            Logger.d("WMP_Widget", "[fun::WidgetCommonRefreshWorker] Do Work Refresh widget -> Broadcast Widget(widgetid = $widgetId, widgetType = $widgetType)")
            // 1: 베스트딜, 2: 주문 수, 3: 주문 수 + 베스트딜
            when(widgetType){
                1 -> broadcastUpdateBestDealWidget(context, "com.renrito.widget.EVENT_REFRESH_UI", widgetId)
                2 -> broadcastUpdateOrderCountWidget(context, "com.renrito.widget.EVENT_REFRESH_UI", widgetId)
                3 -> broadcastUpdateOrderCountAndBestDealWidget(context, "com.renrito.widget.EVENT_REFRESH_UI", widgetId)
                else -> Logger.w("정의도지 않은 위젯 타입이 들어왔습니다. Widget Type = $widgetType")
            }

        }

        // Success is returned even for an unknown type or missing input, so WorkManager does not
        // retry.
        return Result.success()
    }

}
