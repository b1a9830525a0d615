/*
 * Builds the RemoteViews content for an order-count home-screen widget. It switches between a
 * login prompt and the order-count panel, and fills five order-status counters with counts,
 * colors, borders and tap intents. It also shows loading, network-failure and update-button
 * states. Every method changes a RemoteViews object, but only showNeedToLoginUi (when its flag is
 * true) and setVisibleOrderCountProgress (when shouldUpdate is true) send it to the widget, so
 * callers of the other methods must send it themselves. updateLoginUiIfChanged reacts to a login
 * change: it checks the stored mid, saves it, then redraws every widget id for the logged-in or
 * logged-out state.
 */
package app.widget3

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.View
import android.widget.RemoteViews
import app.util5.elze
import app.util5.ifNotNull
import app.util5.then
import app.util3.AppUtils
import app.widget.WidgetContract
import app.widget.WidgetPrefs
import com.renrito.R
import com.renrito.widget.ordertype.WidgetOrderCountData

/**
 * Default methods here call helpers such as getLoginPendingIntent, updateAppWidgetRemoteViews,
 * getAppWidgetIds and the pref accessors, none of which are declared in this interface.
 */
interface OrderCountWidget : WidgetContract, WidgetIntentProvider, WidgetPrefs {

    /**
     * Abstract; each implementer supplies the component name of its own widget provider.
     */
    override val providerComponentName: ComponentName

    /**
     * Abstract; each implementer supplies the layout its RemoteViews are built from.
     */
    override val layoutResId: Int

    // 로그인 유도 뷰 또는 주문 현황 뷰의 표시를 결정하는 함수
    // 숨기고자 하는 뷰에 대해 GONE 이 호출되므로 로직 유의
    fun updateLoginViewWithOrderCountLayout(
        context: Context,
        remoteViews: RemoteViews,
        widgetType: Int,
        widgetId: Int,
        isNeedToLogin: Boolean
    ) {
        // login view visibility
        remoteViews.setViewVisibility(
            R.id.tv_widget_login_msg,
            if (isNeedToLogin) View.GONE else View.VISIBLE
        )
        // Visibility here follows the flag this way: false shows tv_widget_login_msg, hides
        // inc_order_count and the net-fail panel, and wires the login button; true shows
        // inc_order_count, hides the message and leaves the button's click intent as it was.
        if (!isNeedToLogin) {
            // gone net fail view
            remoteViews.setViewVisibility(R.id.inc_order_count_net_fail, View.GONE)

            val onClickLoginPendingIntent =
                getLoginPendingIntent(
                    context,
                    widgetType,
                    widgetId
                )

            remoteViews.setOnClickPendingIntent(
                R.id.btn_need_to_login,
                onClickLoginPendingIntent
            )
        }

        // visible order count view
        remoteViews.setViewVisibility(
            R.id.inc_order_count,
            if (isNeedToLogin) View.VISIBLE else View.GONE
        )
    }

    // 로그인 필요 표시 함수
    fun showNeedToLoginUi(
        context: Context,
        remoteViews: RemoteViews,
        widgetType: Int,
        widgetId: Int,
        isCompleteAllDataLoadAfterLogout: Boolean = false
    ) {
        // Passing false is what makes the login message visible and the order-count panel hidden,
        // per the rule in updateLoginViewWithOrderCountLayout.
        updateLoginViewWithOrderCountLayout(context, remoteViews, widgetType, widgetId, false)

        // With the default false nothing is sent, so the caller must push remoteViews later; true
        // sends them at once.
        if (isCompleteAllDataLoadAfterLogout) {
            // 개별 잠금 화면 or 모든 타입 위젯 데이터 로드 완료 시
            // 로그아웃 후 완전히 풀려서 모든 데이터 로드후 업데이트가 필요한 경우 true
            updateAppWidgetRemoteViews(context, remoteViews, widgetId)
        }
    }

    // 주문 현황 항목별 개수, 텍스트 색상, 배경, 클릭 이벤트 표시 함수
    fun updateOrderCountInfoLayout(
        context: Context,
        remoteViews: RemoteViews,
        widgetType: Int,
        widgetId: Int,
        widgetOrderData: WidgetOrderCountData
    ) {
        // 개수가 없는 항목과 값들에 대한 텍스트 색상 구분
        val totalEnableTextColor = Color.parseColor("#FFFFFF")
        // Each counter uses white when its count is above zero and this gray otherwise; e.g.
        // depositWaitingCount 3 gives text "3", white, enable border, while 0 gives "0", gray,
        // disable border.
        val totalDisableTextColor = Color.parseColor("#999999")

        // 입금 대기 텍스트 뷰 set
        remoteViews.let {
            // Each let block only scopes one status row: it builds a PendingIntent keyed by a
            // status string so a tap on the row container opens the order page for that status,
            // then sets the count text, color and border.
            val onClickGoToOrderCountPagePendingIntentForDeposit =
                getGoToOrderCountPagePendingIntent(
                    context,
                    widgetType,
                    widgetId,
                    "deposit"
                )
            remoteViews.setOnClickPendingIntent(
                R.id.ll_widget_deposit_wating,
                onClickGoToOrderCountPagePendingIntentForDeposit
            )
            remoteViews.setTextViewText(
                R.id.tv_widget_deposit_wating_count,
                widgetOrderData.depositWaitingCount.toString()
            )
            remoteViews.setTextColor(
                R.id.tv_widget_deposit_wating_count,
                if (widgetOrderData.depositWaitingCount > 0) totalEnableTextColor else totalDisableTextColor
            )
            // setInt with "setBackgroundResource" is how RemoteViews calls
            // View.setBackgroundResource inside the widget host; the drawable follows the same
            // above-zero rule as the text color.
            remoteViews.setInt(
                R.id.tv_widget_deposit_wating_count,
                "setBackgroundResource",
                if (widgetOrderData.depositWaitingCount > 0) R.drawable.borders_enable_rectangle_image else R.drawable.borders_disable_rectangle_image
            )
        }

        // 신규 주문 텍스트 뷰 set
        remoteViews.let {
            // The "paymentComplete" key goes with the new-order row and newOrderCount.
            val onClickGoToOrderCountPagePendingIntentForNewOrder =
                getGoToOrderCountPagePendingIntent(
                    context,
                    widgetType,
                    widgetId,
                    "paymentComplete"
                )

            remoteViews.setOnClickPendingIntent(
                R.id.ll_widget_new_order,
                onClickGoToOrderCountPagePendingIntentForNewOrder
            )
            remoteViews.setTextViewText(
                R.id.tv_widget_new_order_count,
                widgetOrderData.newOrderCount.toString()
            )
            remoteViews.setTextColor(
                R.id.tv_widget_new_order_count,
                if (widgetOrderData.newOrderCount > 0) totalEnableTextColor else totalDisableTextColor
            )
            remoteViews.setInt(
                R.id.tv_widget_new_order_count,
                "setBackgroundResource",
                if (widgetOrderData.newOrderCount > 0) R.drawable.borders_enable_rectangle_image else R.drawable.borders_disable_rectangle_image
            )
        }

        // 상품 준비 텍스트 뷰 set
        remoteViews.let {
            // The "preparing" key is paired with the ll_widget_ready_prod row, and the number
            // shown there is confirmCount.
            val onClickGoToOrderCountPagePendingIntentForPrepare =
                getGoToOrderCountPagePendingIntent(
                    context,
                    widgetType,
                    widgetId,
                    "preparing"
                )

            remoteViews.setOnClickPendingIntent(
                R.id.ll_widget_ready_prod,
                onClickGoToOrderCountPagePendingIntentForPrepare
            )
            remoteViews.setTextViewText(
                R.id.tv_widget_ready_prod_count,
                widgetOrderData.confirmCount.toString()
            )
            remoteViews.setTextColor(
                R.id.tv_widget_ready_prod_count,
                if (widgetOrderData.confirmCount > 0) totalEnableTextColor else totalDisableTextColor
            )
            remoteViews.setInt(
                R.id.tv_widget_ready_prod_count,
                "setBackgroundResource",
                if (widgetOrderData.confirmCount > 0) R.drawable.borders_enable_rectangle_image else R.drawable.borders_disable_rectangle_image
            )
        }

        // 배송 중 텍스트 뷰 set
        remoteViews.let {
            // The "delivery" key and deliveryCount fill the in-delivery row by the same pattern.
            val onClickGoToOrderCountPagePendingIntentForDelivery =
                getGoToOrderCountPagePendingIntent(
                    context,
                    widgetType,
                    widgetId,
                    "delivery"
                )

            remoteViews.setOnClickPendingIntent(
                R.id.ll_widget_delivery,
                onClickGoToOrderCountPagePendingIntentForDelivery
            )
            remoteViews.setTextViewText(
                R.id.tv_widget_delivery_count,
                widgetOrderData.deliveryCount.toString()
            )
            remoteViews.setTextColor(
                R.id.tv_widget_delivery_count,
                if (widgetOrderData.deliveryCount > 0) totalEnableTextColor else totalDisableTextColor
            )
            remoteViews.setInt(
                R.id.tv_widget_delivery_count,
                "setBackgroundResource",
                if (widgetOrderData.deliveryCount > 0) R.drawable.borders_enable_rectangle_image else R.drawable.borders_disable_rectangle_image
            )
        }

        // 배송 완료 텍스트 뷰 set
        remoteViews.let {
            // Last row, "deliveryComplete" with deliveryCompletedCount; nothing in this method
            // sends the views, so the caller must push them afterwards.
            val onClickGoToOrderCountPagePendingIntentForDeliveryComplete =
                getGoToOrderCountPagePendingIntent(
                    context,
                    widgetType,
                    widgetId,
                    "deliveryComplete"
                )

            remoteViews.setOnClickPendingIntent(
                R.id.ll_widget_delivery_complete,
                onClickGoToOrderCountPagePendingIntentForDeliveryComplete
            )
            remoteViews.setTextViewText(
                R.id.tv_widget_delivery_complete_count,
                widgetOrderData.deliveryCompletedCount.toString()
            )
            remoteViews.setTextColor(
                R.id.tv_widget_delivery_complete_count,
                if (widgetOrderData.deliveryCompletedCount > 0) totalEnableTextColor else totalDisableTextColor
            )
            remoteViews.setInt(
                R.id.tv_widget_delivery_complete_count,
                "setBackgroundResource",
                if (widgetOrderData.deliveryCompletedCount > 0) R.drawable.borders_enable_rectangle_image else R.drawable.borders_disable_rectangle_image
            )
        }
    }

    // 주문 현황 네트워크 실패 뷰 표시 함수
    private fun initOrderCountNetFailLayout(
        context: Context,
        views: RemoteViews,
        widgetType: Int,
        widgetId: Int,
        isShow: Boolean
    ) {
        // Private helper used only by setVisibleOrderCountProgress.
        views.setViewVisibility(
            R.id.inc_order_count_net_fail,
            if (isShow) View.VISIBLE else View.GONE
        )
        // initNetFailLayout runs only when the panel is shown, always with true as its last
        // argument; hiding just sets GONE and leaves the panel's content as it was.
        isShow.then { initNetFailLayout(context, views, widgetType, widgetId, true) }
    }

    // 프로그래스 관련 뷰 및 네트워크 에러 메시지 표시 함수
    fun setVisibleOrderCountProgress(
        context: Context,
        remoteViews: RemoteViews,
        widgetType: Int,
        widgetId: Int,
        isCompleteAllDataLoad: Boolean,
        isIndividualDataLoad: Boolean?,
        shouldUpdate: Boolean = true
    ) {
        // Two modes: the then block handles the case where every load has finished, and the elze
        // block handles a single widget refresh.
        isCompleteAllDataLoad.then {
            // 모든 데이터 호출이 완료된 경우 주문 현황 뷰와 네트워크 실패 뷰를 숨김
            remoteViews.setViewVisibility(
                R.id.inc_order_count,
                if (isCompleteAllDataLoad) View.GONE else View.VISIBLE
            )

            initOrderCountNetFailLayout(
                context,
                remoteViews,
                widgetType,
                widgetId,
                isCompleteAllDataLoad.not()
            )
        }.elze {
            // A null isIndividualDataLoad leaves both panels untouched. isLoaded false hides
            // inc_order_count and shows the net-fail panel with its content set up; true does the
            // reverse.
            isIndividualDataLoad.ifNotNull { isLoaded ->
                // 단독 업데이트를 호출한 경우에는 로드 결과에 따라 주문 현황 뷰 또는 네트워크 실패 뷰 표시
                remoteViews.setViewVisibility(
                    R.id.inc_order_count,
                    if (isLoaded) View.VISIBLE else View.GONE
                )

                initOrderCountNetFailLayout(
                    context,
                    remoteViews,
                    widgetType,
                    widgetId,
                    isLoaded.not()
                )
            }
        }

        // At most one of inc_network_error and tv_widget_update_btn is visible, and only when
        // isCompleteAllDataLoad is true. With a network error the error view shows; without one
        // the update button shows. While loading is still in progress, both are hidden.
        isExistNetworkError(context).then {
            remoteViews.setViewVisibility(
                R.id.inc_network_error,
                if (isCompleteAllDataLoad) View.VISIBLE else View.GONE
            )
            remoteViews.setViewVisibility(R.id.tv_widget_update_btn, View.GONE)
        }.elze {
            remoteViews.setViewVisibility(R.id.inc_network_error, View.GONE)
            remoteViews.setViewVisibility(
                R.id.tv_widget_update_btn,
                if (isCompleteAllDataLoad) View.VISIBLE else View.GONE
            )
        }

        // Pass shouldUpdate false to make more changes on remoteViews before sending them
        // yourself.
        shouldUpdate.then {
            updateAppWidgetRemoteViews(
                context,
                remoteViews,
                widgetId
            )
        }
    }

    /**
     * Here true shows tv_widget_login_msg, the opposite of updateLoginViewWithOrderCountLayout.
     * The login click intent is wired only then, and inc_order_count and the net-fail panel are
     * left as they are; nothing is sent.
     */
    fun setVisibleLoginView(
        context: Context,
        remoteViews: RemoteViews,
        widgetType: Int,
        widgetId: Int,
        isNeedToLogin: Boolean
    ) {
        remoteViews.setViewVisibility(
            R.id.tv_widget_login_msg,
            if (isNeedToLogin) View.VISIBLE else View.GONE
        )

        isNeedToLogin.then {
            val onClickLoginPendingIntent =
                getLoginPendingIntent(
                    context,
                    widgetType,
                    widgetId
                )
            remoteViews.setOnClickPendingIntent(
                R.id.btn_need_to_login,
                onClickLoginPendingIntent
            )
        }
    }

    /**
     * Only sets three views to GONE on the given RemoteViews; the widget changes once the caller
     * pushes them.
     */
    fun hideAllOrderCountViews(remoteViews: RemoteViews) {
        remoteViews.let {
            it.setViewVisibility(R.id.tv_widget_login_msg, View.GONE)
            it.setViewVisibility(R.id.inc_order_count, View.GONE)
            it.setViewVisibility(R.id.tv_widget_update_msg, View.GONE)
        }
    }

    /**
     * Handles widget types 2 and 3. remoteViews inside this method is the interface's own member,
     * not a parameter, and the same member is used for every widget id in each loop.
     */
    fun updateLoginUiIfChanged(
        context: Context,
        intent: Intent,
        widgetType: Int,
        loginIndex: Int
    ) {
        // Any other widgetType makes require throw IllegalArgumentException before anything is
        // read or written.
        require(widgetType == 2 || widgetType == 3) {
            "지정되지 않은 위젯 타입입니다. widgetType = $widgetType"
        }

        // WMP 에 저장된 로그인 mid 가 변경되었는지 확인
        if (isChangedLoginInfoFromPref(context, loginIndex) == true) {
            // The mid read from WMP is saved under loginIndex before any widget is redrawn.
            saveLoginMidToPref(context, getLoginMidFromWMP(context), loginIndex)

            // 로그인/아웃 후 UI 처리 관련 로직
            (AppUtils.isLoginForWidget(context)).let { isLogin ->
                when (isLogin) {
                    // Logged in: each widget id is rebuilt through updateIndividualWidget with the
                    // incoming intent.
                    true -> { // 로그인된 상태에서는 모든 위젯 업데이트 하여 UI를 뜯어고침.
                        getAppWidgetIds(context).forEach { widgetId ->
                            updateIndividualWidget(context, intent, widgetId)
                        }
                    }
                    // Logged out: showNeedToLoginUi runs with false, so it sends nothing;
                    // updateBgAndHeader then gets the widget's saved timestamp and true.
                    false -> { // 로그아웃 후 잠금화면 UI로 변경하기 위해
                        getAppWidgetIds(context).forEach { widgetId ->
                            remoteViews.let { remoteViews ->
                                showNeedToLoginUi(
                                    context,
                                    remoteViews,
                                    widgetType,
                                    widgetId,
                                    isCompleteAllDataLoadAfterLogout = false
                                )
                                updateBgAndHeader(
                                    context,
                                    remoteViews,
                                    loadRecentTimeStampFromPref(
                                        context,
                                        widgetId
                                    ),
                                    widgetType,
                                    widgetId,
                                    true
                                )
                            }
                        }
                    }
                }
            }
        } else {
            // 로그인 중인지 체크(자동 로그인, 수동 로그인 여부 체크)
            isAutoLogin(context).not().then {
                // Reached only when the login info is not reported as changed and isAutoLogin is
                // false; the stored mid at loginIndex is overwritten with an empty string.
                saveLoginMidToPref(context, "", loginIndex)

                // WMP 에 없을 때
                getAppWidgetIds(context).forEach { widgetId ->
                    remoteViews.let { remoteViews ->
                        updateBgAndHeader(
                            context,
                            remoteViews,
                            (widgetType == 2).let { isOrderCount ->
                                if (isOrderCount) {
                                    ""
                                } else {
                                    // For type 2 the header gets an empty string as its timestamp;
                                    // type 3 gets the timestamp saved for this widget id.
                                    loadRecentTimeStampFromPref(
                                        context,
                                        widgetId
                                    )
                                }
                            },
                            widgetType,
                            widgetId,
                            false
                        )
                        // Runs after updateBgAndHeader and with true, so its
                        // updateAppWidgetRemoteViews call sends the header and the login prompt
                        // together for each widget id.
                        showNeedToLoginUi(
                            context,
                            remoteViews,
                            widgetType,
                            widgetId,
                            isCompleteAllDataLoadAfterLogout = true
                        )
                    }
                }
            }
        }
    }

}
