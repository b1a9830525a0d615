/*
 * Drives a home-screen app widget that shows a page of six best-deal images with prices. onReceive
 * sorts each broadcast by action into one of five paths: a refresh, a next-page switch, a
 * previous-page switch, a background-alpha change or a shared fallback handler. Refreshing one
 * widget shows a progress indicator and requests best-deal data through doRefreshBestDealUI. A
 * successful best-deal response fills the header, the page-switch buttons and the deal slots on
 * one RemoteViews object. A second callback then hides the progress indicator using the success
 * flag the first callback wrote.
 */
package com.renrito.widget.bestdealtype

import widgetwork.WidgetWorkManager as WidgetProviderBase
import app.analytics.WidgetCallNetType
import app.analytics.WidgetController2
import app.analytics.WidgetRepository
import app.widget.bestdeal.BestDealTypeWidgetUi
import app.util5.elze
import app.util5.ifNotNull
import app.util5.ifNull
import app.util5.then
import log.Logger
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.content.Intent

import com.renrito.R
import com.renrito.RenritoApplication
import com.renrito.widget.bestdealtype.net.WidgetBestDealListInfo
import com.renrito.widget.common.WidgetImageAndPriceViewIdData

/**
 * @see BestDealTypeWidgetUi 위젯에 공통적으로 업데이트되는 UI
 *
 * @Prefix
 *      - get   : 내부 property 값 전달
 *      - set   : 내부 property 값 변경
 *      - update    : UI 업데이트
 *      - load  : Pref loadData
 *      - save  : Pref saveData
 */
class BestDealTypeWidgetProvider : AppWidgetProvider(),
    BestDealTypeWidgetUi,
    WidgetProviderBase,
    WidgetController2 {
    /**
     * Declared var, so code working through the implemented interfaces can replace the repository
     * instance.
     */
    override var repository: WidgetRepository = WidgetRepository()
    override val layoutResId: Int = R.layout.widget_product_type
    /**
     * Built once per provider instance from the application-wide context, not from the context
     * passed to onReceive.
     */
    override val providerComponentName: ComponentName =
        ComponentName(RenritoApplication.getContext(), BestDealTypeWidgetProvider::class.java)

    /**
     * Equals the six entries of dealViewIdList, and both are passed together to the page-switch
     * helpers.
     */
    private val dealsPerPage = 6

    /**
     * Two pages' worth, 6 * 2 = 12; only the next-page handler receives it.
     */
    private val dealWindowSize = dealsPerPage * 2

    /** 화면에 보여주는 딜 이미지/가격 뷰 ID 목록 */
    private val dealViewIdList = lazy {
        // Built on the first read of .value, so the list is created once per provider instance and
        // only when a deal-related path needs it.
        mutableListOf<WidgetImageAndPriceViewIdData>().apply {
            add(WidgetImageAndPriceViewIdData(R.id.ivBestImageOne, R.id.tvBestPriceOne))
            add(WidgetImageAndPriceViewIdData(R.id.ivBestImageTwo, R.id.tvBestPriceTwo))
            add(WidgetImageAndPriceViewIdData(R.id.ivBestImageThree, R.id.tvBestPriceThree))
            add(WidgetImageAndPriceViewIdData(R.id.ivBestImageFour, R.id.tvBestPriceFour))
            add(WidgetImageAndPriceViewIdData(R.id.ivBestImageFive, R.id.tvBestPriceFive))
            add(WidgetImageAndPriceViewIdData(R.id.ivBestImageSix, R.id.tvBestPriceSix))
        }
    }

    /**
     * Simple name of the runtime class, passed to the page-switch and switch-button helpers.
     */
    private val className = lazy { javaClass.simpleName }

    override fun onReceive(context: Context?, intent: Intent?) {
        // The framework's own handling of standard widget actions runs before the custom dispatch
        // below; a null intent or context then ends processing.
        super.onReceive(context, intent)
        intent ?: return
        context ?: return

        when (intent.action) {
            AppWidgetManager.ACTION_APPWIDGET_UPDATE,
            AppWidgetManager.ACTION_APPWIDGET_OPTIONS_CHANGED,
            "com.renrito.widget.EVENT_REFRESH_UI",
            -> updateWidgetUI(context, intent)

            "com.renrito.widget.EVENT_CLICK_NEXT_BEST_IMAGE_GROUP" -> {
                updateOnClickNextDeals(
                    context, intent, className.value, 1,
                    dealViewIdList.value, dealsPerPage, dealWindowSize
                )
            }

            "com.renrito.widget.EVENT_CLICK_PREV_BEST_IMAGE_GROUP" -> {
                updateOnClickPrevDeals(
                    context, intent, className.value, 1,
                    dealViewIdList.value, dealsPerPage
                )
            }

            "com.renrito.widget.EVENT_UPDATE_BG_ALPHA" -> {
                // Alpha is applied only when the intent carries a widget id; setBgAlpha changes
                // views, which is then pushed, so the two calls must stay in this order.
                getAppWidgetIdFromIntent(intent).ifNotNull { widgetId ->
                    val views = remoteViews
                    setBgAlpha(context, views, widgetId, true)
                    updateAppWidgetRemoteViews(context, views, widgetId)
                }.ifNull {
                    Logger.d("SampleMall_Widget", "[fun::onReceive] appWidgetId is null")
                }
            }

            else -> onReceiveCommonEvent(context, intent, "샘플몰베스트상품_4X3_클릭")
        }
    }

    override fun updateIndividualWidget(context: Context, intent: Intent, widgetId: Int) {
        Logger.d("SampleMall_Widget", "[fun::onReceive] onReceive Widget event action is ${intent.action}, Individual Update!, widgetId = $widgetId")

        // The progress indicator is shown before the request starts; the final hide is applied to
        // views, read from remoteViews separately below.
        setVisivleBestDealProgress(context, remoteViews, 1, widgetId, true, null)

        // Written by the response callback and read by the completion callback, so the hide step
        // relies on the first lambda having run before the second.
        var isUpdateSuccess = false
        val views = remoteViews
        doRefreshBestDealUI(
            context,
            widgetId,
            { widgetCallNetType, netState, _, response ->
                if (WidgetCallNetType.CALL_TYPE_BEST_DEAL == widgetCallNetType) {
                    // A success whose response is not a WidgetBestDealListInfo leaves the flag
                    // false and makes no UI change here.
                    netState.isSuccess.then {
                        (response as? WidgetBestDealListInfo).ifNotNull { data ->
                            isUpdateSuccess = true
                            this.updateBgAndHeader(
                                context,
                                views,
                                data.updatetime,
                                1,
                                widgetId
                            )
                            this.updateBestImageSwitchButtonLayout(
                                context,
                                views,
                                className.value,
                                1,
                                widgetId
                            )
                            this.updateBestDealLayout(
                                context,
                                this.dealViewIdList.value,
                                views,
                                1,
                                widgetId,
                                0,
                                data.deals
                            )
                        }.ifNull {
                            isUpdateSuccess = false
                        }
                    }.elze {
                        isUpdateSuccess = false
                        // On failure the header is redrawn with an empty update time, while the
                        // deal slots on views are left untouched.
                        this.updateBgAndHeader(
                            context,
                            views,
                            "",
                            1,
                            widgetId
                        )
                    }

                    // Checked after success and failure alike, so a result reached with the screen
                    // off or a failure on a disconnected network starts a worker for this widget
                    // id.
                    if (netState.isSuccessOnScreenOff || netState.isFailedOnDisConnected) {
                        startWorkerOnNetConnected(context, widgetId, 1)
                    }
                }
            }, {
                // The completion callback hides the progress indicator and passes the final
                // success flag.
                setVisivleBestDealProgress(context, views, 1, widgetId, false, isUpdateSuccess, true)
            })
    }
}
