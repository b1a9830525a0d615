/*
 * Builds the 4x1 search home-screen widget. On each update broadcast it gives every placed widget
 * two tap targets: the whole widget opens the main menu deep link and the search area opens the
 * search deep link, each tagged with a GA event. It then pushes the views. Every other broadcast
 * action goes to the shared common-event handler with this widget's GA label.
 */
package com.renrito.widget.searchtype

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.widget.RemoteViews
import com.renrito.R
import com.renrito.RenritoApplication
import app.analytics.GaEventInfo
import log.Logger
import app.text.TextUtils2
import app.widget.WidgetActions
import app.widget.WidgetContract

/**
 * 홈 위젯에서 검색 기능만 제공 UI 컨셉입니다.
 *
 * 위젯 클릭시 메인으로, 검색 영역 클릭시 검색창으로 이동됩니다.
 */
class SearchTypeWidgetProvider : AppWidgetProvider(), WidgetActions,
    WidgetContract {

    /**
     * The label is attached to both tap events below and to the common-event handler, so all
     * analytics from this widget carry the same label.
     */
    companion object {
        // 공통 Widget 호출시 GA 코드의 레이블
        const val GA_LOG_TRACKING_LABEL = "샘플몰검색_4X1_클릭"
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        // The base class first dispatches the standard widget broadcasts to its own callbacks; the
        // custom handling below runs after that and needs both arguments non-null.
        super.onReceive(context, intent)
        if (context == null || intent == null) return

        Logger.d("SampleMall_Widget", "SearchTypeWidgetProvider | onReceive Widget event action is ${intent.action}")
        when (intent.action) {
            AppWidgetManager.ACTION_APPWIDGET_UPDATE -> {
                // Each widget id is passed into its pending intents and its view update, so every
                // placed instance is wired separately.
                getAppWidgetIds(context).forEach { appWidgetId ->
                    val views : RemoteViews = remoteViews

                    views.setOnClickPendingIntent(
                        R.id.linearLayoutRoot,
                        getDeepLinkPendingIntent(
                            context, getMenuDeepLinkUrl("1000"), appWidgetId,
                            GaEventInfo(TextUtils2.addTexts(arrayListOf("APP", "위젯"), "_"), GA_LOG_TRACKING_LABEL, "메인")))

                    // The search area is a separate click target from the root: taps there open
                    // menu 7000 with event action 검색창, while the rest of the widget opens menu
                    // 1000 with 메인.
                    views.setOnClickPendingIntent(
                        R.id.linearLayoutSearchContent,
                        getDeepLinkPendingIntent(
                            context, getMenuDeepLinkUrl("7000"), appWidgetId,
                            GaEventInfo(TextUtils2.addTexts(arrayListOf("APP", "위젯"), "_"), GA_LOG_TRACKING_LABEL, "검색창")))

                    updateAppWidgetRemoteViews(context, views, appWidgetId)
                }
            }
            else -> {
                // Any action other than the update broadcast is handled there, with this widget's
                // label.
                onReceiveCommonEvent(context, intent, GA_LOG_TRACKING_LABEL)
            }
        }
    }

    /** 위젯 레이아웃 리소스를 반환 (4x1 타입 레이아웃) */
    override val layoutResId: Int = R.layout.wmp_widget_search_type
    /** 위젯의 운용 ComponentName을 반환 해당 앱의 이 위젯 Provider Class를 바라봄 */
    override val providerComponentName: ComponentName =
        ComponentName(RenritoApplication.getContext(), SearchTypeWidgetProvider::class.java)

    /**
     * 4X1 타입은 개별 위젯 업데이트를 수행하지 않는다.
     */
    override fun updateIndividualWidget(context: Context, intent: Intent, appWidgetId: Int) {}
}
