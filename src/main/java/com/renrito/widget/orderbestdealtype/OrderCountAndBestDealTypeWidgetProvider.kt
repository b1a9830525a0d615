/*
 * Drives a home-screen widget that shows an order count and a paged row of best deals. onReceive
 * sends each broadcast action to a matching inherited helper: page clicks, refresh and update
 * actions, login changes and background alpha each have their own path, and any other action goes
 * to the common event handler. updateIndividualWidget shows progress, requests best deals and,
 * when logged in, the order count, then counts callbacks until every requested response has
 * arrived. updateUI then picks a refresh timestamp, chooses between the regular layout and hiding
 * the order views, and pushes the RemoteViews to the widget.
 */
package com.renrito.widget.orderbestdealtype

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.widget.RemoteViews
import com.renrito.RenritoApplication
import com.renrito.widget.bestdealtype.net.WidgetBestDealListInfo
import com.renrito.widget.common.WidgetImageAndPriceViewIdData
import com.renrito.widget.ordertype.WidgetOrderCountData
import app.util5.ifNotNull
import app.util5.ifNull
import app.util5.then
import log.Logger
import app.util3.AppUtils
import app.analytics.WidgetCallNetType
import app.analytics.WidgetController2
import app.analytics.WidgetRepository
import app.widget2.WidgetUi
import widgetwork.WidgetWorkManager
import com.renrito.R

class OrderCountAndBestDealTypeWidgetProvider : AppWidgetProvider(), WidgetUi, WidgetController2, WidgetWorkManager {

  override var repository: WidgetRepository = WidgetRepository()

  /**
   * Both values go to the deal paging handlers, and only the next-group handler also receives
   * maxDealCount. visibleImageCount equals the number of slots listed in imageViewIds.
   */
  private val visibleImageCount = 3
  private val maxDealCount = 12
  private val className by lazy { javaClass.simpleName }

  // image view id and price view id of each best deal slot
  private val imageViewIds: List<WidgetImageAndPriceViewIdData> by lazy {
    ArrayList<WidgetImageAndPriceViewIdData>().apply {
      add(WidgetImageAndPriceViewIdData(2131362570, 2131363658))
      add(WidgetImageAndPriceViewIdData(2131362571, 2131363659))
      add(WidgetImageAndPriceViewIdData(2131362572, 2131363660))
    }
  }

  override val providerComponentName: ComponentName
    get() = ComponentName(RenritoApplication.getContext(), OrderCountAndBestDealTypeWidgetProvider::class.java)

  override val layoutResId: Int = R.layout.widget_order_count_and_best_deal_type

  override fun onReceive(context : Context?, intent : Intent?) {
    // The framework dispatch in super runs before the null check, so a null context or intent only
    // skips the custom actions below.
    super.onReceive(context, intent)
    if (context == null || intent == null) {
      return
    }

    when(intent.action) {
      "com.renrito.widget.EVENT_CLICK_NEXT_BEST_IMAGE_GROUP" ->
        updateOnClickNextDeals(context, intent, className, 3, imageViewIds, visibleImageCount, maxDealCount)
      "com.renrito.widget.EVENT_CLICK_PREV_BEST_IMAGE_GROUP" ->
        updateOnClickPrevDeals(context, intent, className, 3, imageViewIds, visibleImageCount)
      "com.renrito.widget.EVENT_REFRESH_UI",
      AppWidgetManager.ACTION_APPWIDGET_OPTIONS_CHANGED,
      AppWidgetManager.ACTION_APPWIDGET_UPDATE -> updateWidgetUI(context, intent)
      "com.renrito.widget.EVENT_UPDATED_LOGIN_INFO" -> {
        // A login change affects every instance of this provider, so each widget id is checked in
        // turn.
        val appWidgetIds = getAppWidgetIds(context)
        for (appWidgetId in appWidgetIds) {
          updateLoginUiIfChanged(context, intent, 3, appWidgetId)
        }
      }
      "com.renrito.widget.EVENT_UPDATE_BG_ALPHA" ->
        getAppWidgetIdFromIntent(intent).ifNotNull { appWidgetId ->
          val remoteViews = remoteViews
          setBgAlpha(context, remoteViews, appWidgetId, true)
          updateAppWidgetRemoteViews(context, remoteViews, appWidgetId)
        }.ifNull {
          // An intent that carries no widget id is only logged, and no widget is redrawn.
          Logger.d("WMP_Widget", "[fun::onReceive] appWidgetId is null")
        }
      else -> onReceiveCommonEvent(context, intent, "\uc8fc\ubb38\ubc30\uc1a1\uc870\ud68c_4X3_\ud074\ub9ad")
    }
  }

  override fun updateIndividualWidget(context: Context, intent: Intent, appWidgetId: Int) {
    Logger.d("WMP_Widget",
        "[fun::onReceive] onReceive Widget event action is ${intent.action}, Individual Update!, widgetId = $appWidgetId")
    // The login state is read once here and decides both whether the login view is set and how
    // many network responses to wait for.
    val isLoginStatus = AppUtils.isLoginForWidget(context)
    val remoteViews = remoteViews
    if (isLoginStatus) {
      setVisibleLoginView(context, remoteViews, 3, appWidgetId, false)
    }
    setVisibleOrderCountAndBestDealProgress(context, remoteViews, 3, appWidgetId, true,
        hasBestDeal = isLoginStatus, autoUpdate = true)

    val refreshRemoteViews = remoteViews
    var bestDealInfo: WidgetBestDealListInfo? = null
    var orderCountData: WidgetOrderCountData? = null
    // Both callback types increment responseCount, and the UI is drawn once the count reaches
    // requestCount. For example, when logged in requestCount is 2: a best deal reply makes the
    // count 1 with no draw, and the order reply makes it 2, which draws. A failed call still
    // counts, so its data stays null.
    var responseCount = 0
    // best deal is always requested, the order count only when logged in
    val requestCount = if (isLoginStatus) 2 else 1
    doRefreshOrderAndBestDealUI(context, appWidgetId, { widgetCallNetType, netState, _, response ->
      if (WidgetCallNetType.CALL_TYPE_BEST_DEAL == widgetCallNetType) {
        netState.isSuccess.then {
          bestDealInfo = response as? WidgetBestDealListInfo
        }
        if (++responseCount >= requestCount) {
          updateUI(context, refreshRemoteViews, appWidgetId, bestDealInfo, orderCountData)
        }
        // If the best deal call ran with the screen off, with no connection or in battery saver
        // mode, a worker is started to refresh once the network is connected.
        if (netState.isSuccessOnScreenOff || netState.isFailedOnDisConnected
            || netState.isFailedOnBatterySaveMode) {
          startWorkerOnNetConnected(context, appWidgetId, 3)
        }
      } else if (WidgetCallNetType.CALL_TYPE_ORDER == widgetCallNetType) {
        netState.isSuccess.then {
          orderCountData = response as? WidgetOrderCountData
        }
        if (++responseCount >= requestCount) {
          updateUI(context, refreshRemoteViews, appWidgetId, bestDealInfo, orderCountData)
        }
      }
    }, isLoginStatus)
  }

  private fun updateUI(context: Context, remoteViews: RemoteViews, appWidgetId: Int,
                       bestDealInfo: WidgetBestDealListInfo?, orderCountData: WidgetOrderCountData?) {

    val isLoginStatus = AppUtils.isLoginForWidget(context)
    // When logged in, both results are needed; when logged out, deals must be present and there
    // must be no order data. For example, if a logged-in order call fails, orderCountData is null,
    // so the order count views are hidden.
    val isRegularUi = (isLoginStatus && orderCountData != null && bestDealInfo != null) ||
            (!isLoginStatus && orderCountData == null && bestDealInfo != null)

    setVisibleOrderCountAndBestDealProgress(context, remoteViews,
        3, appWidgetId, false, isLoginStatus && orderCountData != null, bestDealInfo != null,
        isLoginStatus)

    // The deal update time wins, then the order call date, then the value stored for this widget
    // id. Saving any non-empty time lets a later refresh with no data still show the last time.
    val orderCountDate = orderCountData?.callDate ?: ""
    val dealCallDate = bestDealInfo?.updatetime ?: ""
    var recentRefreshTime = ""
    if (dealCallDate.isNotEmpty()) {
      saveRecentTimeStampToPref(context, appWidgetId, dealCallDate)
      recentRefreshTime = dealCallDate
    } else if (orderCountDate.isNotEmpty()) {
      saveRecentTimeStampToPref(context, appWidgetId, orderCountDate)
      recentRefreshTime = orderCountDate
    } else {
      recentRefreshTime = loadRecentTimeStampFromPref(context, appWidgetId)
    }
    updateBgAndHeader(context, remoteViews, recentRefreshTime, 3, appWidgetId)

    if (isRegularUi) {
      if (isLoginStatus) {
        updateLoginViewWithOrderCountLayout(context, remoteViews, 3, appWidgetId, true)
        // The non-null assertion holds because isRegularUi with a logged-in user requires
        // orderCountData to be non-null.
        updateOrderCountInfoLayout(context, remoteViews, 3, appWidgetId, orderCountData!!)
      } else {
        showNeedToLoginUi(context, remoteViews, 3, appWidgetId)
      }
      updateBestImageSwitchButtonLayout(context, remoteViews, className, 3, appWidgetId)
      // A missing deal list is passed as an empty list.
      updateBestDealLayout(context, imageViewIds, remoteViews, 3, appWidgetId, 0, bestDealInfo?.deals ?: listOf())
    } else {
      hideAllOrderCountViews(remoteViews)
    }
    // Every change above stays in remoteViews until this call pushes it to the widget.
    updateAppWidgetRemoteViews(context, remoteViews, appWidgetId)
  }
}
