package app.widget

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.RemoteViews
import app.analytics.GaEventInfo
import app.analytics.WidgetGaTracker
import app.util5.elze
import app.util5.ifNotNull
import app.util5.ifNull
import app.util5.then
import app.text.TextUtils2
import com.renrito.R
import com.renrito.RenritoApplication
import log.Logger
/**
 * 안드로이드 위젯 기능들을 구현하기 위한 인터페이스.
 */
interface WidgetContract : WidgetActions, WidgetPrefs {

    val providerComponentName: ComponentName

    val layoutResId: Int

    /**
     * This getter builds a new RemoteViews on every read, so edits made on one read are not seen
     * by another. Keep the instance and pass it along until it is pushed.
     */
    val remoteViews: RemoteViews
        get() = RemoteViews(RenritoApplication.getContext().packageName, layoutResId)

    fun getAppWidgetManager(context: Context): AppWidgetManager =
        AppWidgetManager.getInstance(context)

    fun getAppWidgetIds(context: Context): IntArray =
        getAppWidgetManager(context).getAppWidgetIds(providerComponentName)

    fun updateIndividualWidget(context: Context, intent: Intent, appWidgetId: Int)

    /**
     * 위젯 공통 이벤트(설치, 삭제, 위젯 제거)를 처리한다.
     */
    fun onReceiveCommonEvent(context: Context?, intent: Intent?, widgetName: String) {
        // A null intent is ignored.
        if (intent != null) {
            when (intent.action) {
                // The platform sends ENABLED only for the first instance of this provider and
                // DISABLED only after the last one is removed, so these events count installs and
                // uninstalls, not single widgets.
                AppWidgetManager.ACTION_APPWIDGET_ENABLED -> {
                    Logger.d("WMP_Widget", "Widget onReceive ACTION_APPWIDGET_ENABLED")
                    WidgetGaTracker.sendGALogTracking("APP_위젯", widgetName, "설치")
                }
                AppWidgetManager.ACTION_APPWIDGET_DISABLED -> {
                    Logger.d("WMP_Widget", "Widget onReceive ACTION_APPWIDGET_DISABLED")
                    WidgetGaTracker.sendGALogTracking("APP_위젯", widgetName, "삭제")
                }
                // Removing one instance is only logged and sends no tracking event.
                AppWidgetManager.ACTION_APPWIDGET_DELETED -> {
                    val appWidgetId = getAppWidgetIdFromIntent(intent)
                    Logger.d("WMP_Widget", "Widget onReceive ACTION_APPWIDGET_DELETED $appWidgetId")
                }
                else -> Logger.w("WMP_Widget", "This action(${intent.action}) is not exist.")
            }
        }
    }

    /**
     * 인텐트에 위젯 id가 있으면 해당 위젯만 갱신하고, 없으면 모든 위젯을 갱신한다.
     */
    fun updateWidgetUI(context: Context, intent: Intent) {
        getAppWidgetIdFromIntent(intent).ifNull {
            Logger.d("WMP_Widget", "[fun::onReceive] onReceive Widget event action is ${intent.action}, All Update!")
            // Every placed instance is redrawn with the same intent. If none are placed, nothing
            // happens.
            getAppWidgetIds(context).forEach { id ->
                updateIndividualWidget(context, intent, id)
            }
        }.ifNotNull {
            Logger.d("WMP_Widget", "[fun::onReceive] onReceive Widget event action is ${intent.action}, Individual Update!")
            updateIndividualWidget(context, intent, it)
        }
    }

    /**
     * 네트워크 실패 레이아웃을 갱신한다.
     *
     * @param context 위젯의 Context 정보
     * @param remoteViews 갱신할 뷰 정보
     * @param widgetType 갱신할 타겟 위젯의 타입
     * @param appWidgetId 갱신할 타겟 위젯의 아이디
     * @param isShow 네트워크 실패 레이아웃 상태를 설정한다.
     */
    fun initNetFailLayout(
        context: Context,
        remoteViews: RemoteViews,
        widgetType: Int,
        appWidgetId: Int,
        isShow: Boolean
    ) {
        remoteViews.setViewVisibility(R.id.network_fail_layout, if (isShow) View.VISIBLE else View.GONE)

        // The logo button gets the same refresh broadcast as btn_refresh, so a retry after a
        // failure takes the normal refresh path. When the layout is hidden, no click handler is
        // set here.
        isShow then { // 네트워크 실패 레이아웃이 보일 때는 버튼에 UI 갱신 이벤트를 설정한다.
            val btnPending: PendingIntent = getOnClickBroadCastPendingIntent(context, "com.renrito.widget.EVENT_REFRESH_UI", widgetType, appWidgetId)
            remoteViews.setOnClickPendingIntent(R.id.logo_btn, btnPending)
        }
    }

    /**
     * 위젯의 헤더와 배경을 갱신한다.
     *
     * 헤더(갱신 시간, 버튼)
     * 화면전체(배경 투명도)
     *
     * @param context 위젯의 Context 정보
     * @param remoteViews 갱신할 뷰 정보
     * @param updateTime 갱신할 시간
     * @param widgetType 갱신할 타겟 위젯의 타입
     * @param appWidgetId 갱신할 타겟 위젯의 아이디
     * @param isIndependence true 이면 바로 RemoteViews 를 위젯에 업데이트한다.
     */
    fun updateBgAndHeader(
        context: Context,
        remoteViews: RemoteViews,
        updateTime: String,
        widgetType: Int,
        appWidgetId: Int,
        isIndependence: Boolean = false
    ) {
        setBgAlpha(context, remoteViews, appWidgetId)

        // 홈 아이콘 누를 경우 메인 통합 화면
        val homeGaInfo = when (widgetType) {
            // Only widget types 1 to 3 send tracking info. Any other type passes null to the deep
            // link.
            1,
            2,
            3 -> {

                val gaLabel = when (widgetType) {
                    1 -> "예시몰베스트상품_4X3_클릭"
                    2 -> "주문배송조회_4X2_클릭"
                    3 -> "주문배송조회_4X3_클릭"
                    else -> ""
                }

                GaEventInfo(
                    catagory = TextUtils2.addTexts(arrayListOf("APP", "위젯"), "_"),
                    action = gaLabel,
                    label = "메인"
                )
            }
            else -> null
        }
        remoteViews.setOnClickPendingIntent(R.id.btn_home, this.getDeepLinkPendingIntent(context, this.getMenuDeepLinkUrl("1000"), appWidgetId, homeGaInfo))

        /**
         * 시간 텍스트뷰를 갱신된 시간으로 업데이트한다.
         */
        updateTime.isEmpty().then {
            // An empty time clears the field so that an earlier time is not left on screen.
            remoteViews.setTextViewText(R.id.update_time, "")
        }.elze {
            remoteViews.setTextViewText(R.id.update_time, updateTime)
        }

        // 마이페이지 아이콘 누를 경우 마이페이지 이동
        val myPageGaInfo = when (widgetType) {
            1,
            2,
            3 -> {
                val gaLabel = when (widgetType) {
                    1 -> "예시몰베스트상품_4X3_클릭"
                    2 -> "주문배송조회_4X2_클릭"
                    3 -> "주문배송조회_4X3_클릭"
                    else -> ""
                }

                GaEventInfo(
                    catagory = TextUtils2.addTexts(arrayListOf("APP", "위젯"), "_"),
                    action = gaLabel,
                    label = "마이페이지"
                )
            }
            else -> null
        }
        remoteViews.setOnClickPendingIntent(R.id.btn_my_page, this.getDeepLinkPendingIntent(context, this.getMenuDeepLinkUrl("4000"), appWidgetId, myPageGaInfo))

        // 설정 아이콘 누를 경우 위젯 설정 화면
        remoteViews.setOnClickPendingIntent(R.id.btn_setting, this.getConfigurePendingIntent(context, widgetType, appWidgetId))

        // 새로고침 아이콘 누를 경우 UI 갱신 이벤트 브로드캐스트
        remoteViews.setOnClickPendingIntent(R.id.btn_refresh,
            this.getOnClickBroadCastPendingIntent(context, "com.renrito.widget.EVENT_REFRESH_UI", widgetType, appWidgetId)
        )

        /**
         * isIndependence 이면 바로 업데이트 처리.
         */
        if (isIndependence) {
            // When isIndependence is false nothing is pushed here, so the caller must pass this
            // same remoteViews to updateAppWidgetRemoteViews or every change above is lost.
            this.updateAppWidgetRemoteViews(context, remoteViews, appWidgetId)
        }
    }

    /**
     * RemoteViews 로 위젯을 갱신한다. appWidgetId 가 null 이면 모든 위젯을 갱신한다.
     *
     * @param context 위젯의 Context 정보
     * @param remoteViews 갱신할 RemoteView 정보
     * @param appWidgetId 위젯 고유 ID
     */
    fun updateAppWidgetRemoteViews(context: Context, remoteViews: RemoteViews, appWidgetId: Int? = null) {
        val appWidgetManager = getAppWidgetManager(context)
        appWidgetId?.let {
            appWidgetManager.updateAppWidget(appWidgetId, remoteViews)
        } ?: run {
            // A null id updates every instance of providerComponentName. If none are placed, the
            // array is empty and nothing is updated.
            appWidgetManager.updateAppWidget(appWidgetManager.getAppWidgetIds(providerComponentName), remoteViews)
        }
    }

    /**
     * 현재 위젯 백그라운드 투명도 조절, 업데이트 함수.
     * @param context 위젯의 Context 정보
     * @param remoteViews 갱신할 뷰 정보
     * @param appWidgetId 위젯 고유 ID
     * @param isIndependence true 이면 투명도 값을 Pref 에 저장한다.
     */
    fun setBgAlpha(context: Context, remoteViews: RemoteViews, appWidgetId: Int, isIndependence: Boolean = true) {
        // With no stored value the background is fully opaque (255).
        val alpha = loadBGAlphaFromPref(context, appWidgetId) ?: 255

        remoteViews.setInt(R.id.widget_size, "setAlpha", alpha)
        remoteViews.setInt(R.id.header_size_layout, "setAlpha", alpha)

        // updateBgAndHeader relies on this default being true, so each header refresh writes the
        // alpha back. A widget with no stored value then gets 255 saved.
        isIndependence then {
            saveBGAlphaToPref(context, appWidgetId, alpha)
        }
    }
}
