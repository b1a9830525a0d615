/*
 * Drives a home-screen widget that shows order counts. onReceive sorts incoming broadcasts:
 * refresh and update actions redraw every widget, either through updateWidgetUI when logged in or
 * as a login prompt when not. Login-info and background-alpha events get narrower updates, and
 * every other action goes to the common handler. updateIndividualWidget shows a progress indicator
 * and requests order data through doRefreshOrderUI. A result callback fills the views, and a
 * completion callback hides the progress indicator and pushes the views; isNoMoreRefresh carries
 * state between the two.
 */
package com.renrito.widget.ordertype

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.content.Intent

import com.renrito.R
import com.renrito.RenritoApplication
import app.analytics.WidgetCallNetType

import log.Logger
import app.util3.AppUtils as LoginChecker
import app.analytics.WidgetController2 as WidgetNet
import app.analytics.WidgetRepository
import app.widget2.WidgetUi
import app.util5.elze
import app.util5.ifNotNull
import app.util5.ifNull
import app.util5.then
import widgetwork.WidgetWorkManager as WidgetWork

// The shared widget helpers identify this widget by the type code 2 (order count widget).
class OrderCountTypeWidgetProvider : AppWidgetProvider(), WidgetUi, WidgetNet, WidgetWork {
    override var repository: WidgetRepository = WidgetRepository()
    override val layoutResId: Int
        get() = R.layout.widget_order_count_type
    /**
     * Built once per provider instance from the application context, not from the context later
     * passed to onReceive.
     */
    override val providerComponentName: ComponentName =
        ComponentName(RenritoApplication.getContext(), OrderCountTypeWidgetProvider::class.java)

    override fun onReceive(context: Context?, intent: Intent?) {
        // Called first so the base AppWidgetProvider dispatch still runs before the custom routing
        // below.
        super.onReceive(context, intent)

        // Both parameters are nullable, and nothing below can run without either one.
        intent ?: return
        context ?: return

        when(intent.action) {
            "com.renrito.widget.EVENT_REFRESH_UI", AppWidgetManager.ACTION_APPWIDGET_OPTIONS_CHANGED, AppWidgetManager.ACTION_APPWIDGET_UPDATE -> {
                // Logged-out widgets get the login prompt and a header drawn with an empty date
                // string and the trailing true flag.
                if(LoginChecker.isLoginForWidget(context)) {
                    updateWidgetUI(context, intent)
                } else {
                    getAppWidgetIds(context).forEach {
                        // One views object is passed to both calls, so both edits land in the same
                        // views object.
                        val views = remoteViews
                        showNeedToLoginUi(context, views, 2, it)
                        updateBgAndHeader(context, views, "", 2, it, true)
                    }
                }
            }
            "com.renrito.widget.EVENT_UPDATED_LOGIN_INFO" -> getAppWidgetIds(context).forEach { updateLoginUiIfChanged(context, intent, 2, it) }
            "com.renrito.widget.EVENT_UPDATE_BG_ALPHA" -> {
                // Only the widget id carried in the intent is updated; with no id, nothing
                // happens.
                getAppWidgetIdFromIntent(intent)
                    .ifNotNull {
                        val views = remoteViews
                        setBgAlpha(context, views, it, false)
                        updateAppWidgetRemoteViews(context, views, it)
                    }.ifNull {  }
            }
            else -> onReceiveCommonEvent(context, intent, "주문배송조회_4X2_클릭")
        }
    }

    override fun updateIndividualWidget(context: Context, intent: Intent, widgetId: Int) {
        Logger.d("WMP_Widget", "[fun::onReceive] onReceive Widget event action is ${intent.action}, Individual Update!, widgetId = $widgetId")

        // Stays null unless an order-type result arrives; true only when order data was drawn.
        var isNoMoreRefresh: Boolean? = null

        setVisibleOrderCountProgress(context, remoteViews, 2, widgetId, true, null)
        val views = remoteViews
        doRefreshOrderUI( context, widgetId, {callType, netResult, error, data ->
            if (WidgetCallNetType.CALL_TYPE_ORDER == callType) {
                // Success with data that is not WidgetOrderCountData sets false, as does failure,
                // which also redraws the header with an empty date.
                netResult.isSuccess.then {
                            (data as? WidgetOrderCountData)
                                .ifNotNull {
                                    isNoMoreRefresh = true
                                    updateLoginViewWithOrderCountLayout(context, views, 2, widgetId, LoginChecker.isLoginForWidget(context))
                                    updateBgAndHeader(context, views, it.callDate, 2, widgetId)
                                    updateOrderCountInfoLayout(context, views, 2, widgetId, it)
                                }
                                .ifNull { isNoMoreRefresh = false }
                        }.elze {
                            isNoMoreRefresh = false
                            updateBgAndHeader(context, views, "", 2, widgetId, true)
                        }
                // For screen-off, disconnected or battery-save results, a worker is started for
                // this widget to run once the network is connected.
                if(netResult.isSuccessOnScreenOff || netResult.isFailedOnDisConnected || netResult.isFailedOnBatterySaveMode)
                    startWorkerOnNetConnected(context, widgetId, 2)
            }
        }, {
            // Completion step: hides the progress indicator using the flag set above, then pushes
            // the accumulated views.
            setVisibleOrderCountProgress(context, views, 2, widgetId, false, isNoMoreRefresh, false)
            updateAppWidgetRemoteViews(context, views, widgetId)
        })
    }
}
