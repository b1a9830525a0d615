/*
 * Renders the best-deal widget: toggling loading and network-error blocks, filling image-and-price
 * slots from a deal list, and paging through that list with next and previous buttons.
 * updateBestDealLayout is the shared renderer. It reads deals passed in or stored in prefs, writes
 * each slot's price text and click intent, and starts an async image load per slot. The click
 * handlers read the widget id from the intent, move the stored start index through the inherited
 * pref helpers, then re-render and push the RemoteViews. Every method only mutates the RemoteViews
 * it is given until updateAppWidgetRemoteViews sends them.
 */
package app.widget.bestdeal

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.RemoteViews
import app.util5.elze
import app.util5.ifNotNull
import app.util5.ifNull
import app.util5.then
import app.analytics.GaEventInfo
import com.bumptech.glide.Glide
import log.Logger
import app.text.TextUtils2
import toast.IconToastUtil
import app.util4.getCommaStr
import app.widget.WidgetContract
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.renrito.data.NPLink
import com.renrito.widget.bestdealtype.net.WidgetBestDealData
import com.renrito.widget.common.WidgetImageAndPriceViewIdData

interface BestDealTypeWidgetUi : WidgetContract, BestDealPrefs {

    /**
     * When isVisible is true the 4x4 clipping layout is hidden and the net-fail layout gets false.
     * When it is false, the layout follows is4x4; a null is4x4 leaves both untouched. The
     * error-block step always runs: isExistNetworkError picks which of the two "other deals" error
     * blocks may show, and the other is forced GONE. Pass isLoadingAll = false to batch these
     * changes with later ones before pushing.
     */
    fun setVisivleBestDealProgress(context: Context, remoteViews: RemoteViews, appWidgetId: Int, coutdownTime: Int, isVisible: Boolean, is4x4:Boolean?,isLoadingAll:Boolean = true){
        isVisible.then {
            remoteViews.setViewVisibility(R.id.clippingImgLayout4x4, if (isVisible) View.GONE else View.VISIBLE)
            initNetFailLayout(context,remoteViews,appWidgetId,coutdownTime,!isVisible)
        }.elze {
            is4x4.ifNotNull { isExist ->
                remoteViews.setViewVisibility(R.id.clippingImgLayout4x4, if (isExist) View.VISIBLE else View.GONE)
                initNetFailLayout(context,remoteViews,appWidgetId,coutdownTime,!isExist)
            }
        }
        // Only one of the two error blocks is ever made visible, chosen by the current
        // network-error state rather than by the caller.
        isExistNetworkError(context).then {
            remoteViews.setViewVisibility(R.id.neterror_block_other_deals, View.GONE)
            remoteViews.setViewVisibility(R.id.clipping_neterror_block_other_deals, if(isVisible) View.VISIBLE else View.GONE)
        }.elze {
            remoteViews.setViewVisibility(R.id.neterror_block_other_deals, if(isVisible) View.VISIBLE else View.GONE)
            remoteViews.setViewVisibility(R.id.clipping_neterror_block_other_deals, View.GONE)
        }
        isLoadingAll.then {
            updateAppWidgetRemoteViews(context, remoteViews, coutdownTime)
        }
    }

    /**
     * Slot i shows deal startShowIndex + i. With startShowIndex 4, three slots and six deals,
     * slots 0 and 1 get deals 4 and 5. Slot 2 is skipped and keeps whatever it showed before. An
     * empty list only logs, leaving every slot as it was.
     */
    fun updateBestDealLayout(
        context: Context,
        widgetImageAndPriceViewIdItems: List<WidgetImageAndPriceViewIdData>,
        remoteViews: RemoteViews,
        menuType: Int,
        APPWIDGET_ID: Int,
        startShowIndex: Int,
        dealList : List<WidgetBestDealData>? = null
    ) {
        // A null dealList falls back to the deals saved in prefs, so callers that only page can
        // omit it.
        val loadedDealList: List<WidgetBestDealData> = (dealList ?: loadDealListFromPref(context))

        if (loadedDealList.isEmpty()) {
            Logger.e("SampleMall_Widget", "[BestDealTypeWidgetUIProt -> updateBestDealLayout] Loaded best deal list is empty")
        } else {
            for ((i, items) in widgetImageAndPriceViewIdItems.withIndex()) {
                // This bounds check is what stops an index past the list end from throwing.
                if(startShowIndex + i < loadedDealList.size){
                    val dealPriceText = loadedDealList[startShowIndex + i].let{
                        val dealPrice = getDealPriceText(it)
                        val commaStr = getCommaStr(dealPrice)
                        // The suffix is appended after the comma-grouped number, so it must
                        // already carry any unit text.
                        commaStr + loadedDealList[startShowIndex + i].salePriceSuffix
                    }
                    remoteViews.setTextViewText(items.dealPriceViewId, dealPriceText)
                    // A deal without a link gets no new click intent, so the slot keeps its
                    // previous one.
                    loadedDealList[startShowIndex + i].link.ifNotNull { npLink ->
                        val pendingIntent = getDeepLinkPendingIntent(context, getDealDetailDeepLink(npLink), APPWIDGET_ID, getGaInfoOnClickBestDeal(menuType, npLink, startShowIndex, i))
                        remoteViews.setOnClickPendingIntent(items.imageViewId, pendingIntent)
                    }.ifNull { Logger.e("SampleMall_Widget", "[BestDealTypeWidgetUIProt -> updateBestDealLayout] Not Exist Link Data") }
                    updateBestDealImageView(context, items.imageViewId, remoteViews, APPWIDGET_ID, loadedDealList[startShowIndex + i].smallImgUrl)
                }
            }
        }
    }

    /**
     * Only menuType 1 and 3 produce an event; any other value returns null. Key 51 holds the
     * 1-based position, e.g. startShowIndex 4 and i 1 give "6". Null link type or value are stored
     * as empty strings so the map never holds null.
     */
    private fun getGaInfoOnClickBestDeal(menuType: Int, link: NPLink, startShowIndex: Int, i: Int): GaEventInfo? {
        return when (menuType) {
            1 -> {
                HashMap<Int, String>().apply {
                    put(51, (startShowIndex + i + 1).toString())
                    put(59, link.type ?: "")
                    put(60, link.value ?: "")
                }.run {
                    GaEventInfo(
                        TextUtils2.addTexts(arrayListOf("APP", "위젯"), "_"),
                        "샘플몰베스트상품_4X3_클릭",
                        "베스트상품_상품",
                        this
                    )
                }
            }

            3 -> {
                HashMap<Int, String>().apply {
                    put(51, (startShowIndex + i + 1).toString())
                    put(59, link.type ?: "")
                    put(60, link.value ?: "")
                }.run {
                    GaEventInfo(
                        TextUtils2.addTexts(arrayListOf("APP", "위젯"), "_"),
                        "주문배송조회_4X3_클릭",
                        "베스트상품_상품",
                        this
                    )
                }
            }

            else -> null
        }
    }

    /**
     * Both buttons send broadcasts that carry coutdownTime and the widget id. The stored start
     * index is reset for this widget whenever the buttons are rebound.
     */
    fun updateBestImageSwitchButtonLayout(context: Context, views: RemoteViews, className: String, coutdownTime: Int, APPWIDGET_ID: Int) {
        views.setOnClickPendingIntent(R.id.img_group_change_img_next_button, getOnClickBroadCastPendingIntent(context, "com.renrito.widget.EVENT_CLICK_NEXT_BEST_IMAGE_GROUP", coutdownTime, APPWIDGET_ID))
        views.setOnClickPendingIntent(R.id.img_group_change_img_prev_button, getOnClickBroadCastPendingIntent(context, "com.renrito.widget.EVENT_CLICK_PREV_BEST_IMAGE_GROUP", coutdownTime, APPWIDGET_ID))
        resetBestDealStartShowIndexPref(context, className, APPWIDGET_ID)
    }

    /**
     * Renders from the prefs list, since no dealList is passed, then pushes the views. It differs
     * from showPrevBestDealImage only in name.
     */
    fun showNextBestDealImage(context: Context, widgetImageAndPriceViewIdItems: List<WidgetImageAndPriceViewIdData>, remoteViews: RemoteViews, menuType: Int, APPWIDGET_ID:Int, startShowIndex:Int) {
        updateBestDealLayout(context, widgetImageAndPriceViewIdItems, remoteViews, menuType, APPWIDGET_ID, startShowIndex)
        updateAppWidgetRemoteViews(context, remoteViews, APPWIDGET_ID)
    }

    fun showPrevBestDealImage(context: Context, widgetImageAndPriceViewIdItems: List<WidgetImageAndPriceViewIdData>, remoteViews: RemoteViews, menuType: Int, APPWIDGET_ID:Int, startShowIndex:Int) {
        updateBestDealLayout(context, widgetImageAndPriceViewIdItems, remoteViews, menuType, APPWIDGET_ID, startShowIndex)
        updateAppWidgetRemoteViews(context, remoteViews, APPWIDGET_ID)
    }

    /**
     * A null result from increaseBestDealStartShowIndex means no further group can be shown, so a
     * toast replaces the re-render. remoteViews here is not a parameter but the one in scope from
     * the parent contracts.
     */
    fun updateOnClickNextDeals(
        context: Context,
        intent: Intent,
        className: String,
        menuType: Int,
        dealViewIdList: List<WidgetImageAndPriceViewIdData>,
        dealCount: Int,
        dealTotalCount: Int
    ) {
        // Without a widget id nothing is drawn; the failure is only logged.
        getAppWidgetIdFromIntent(intent).ifNotNull { APPWIDGET_ID ->
            increaseBestDealStartShowIndex(context, className, APPWIDGET_ID, dealCount, dealTotalCount).ifNull {
                IconToastUtil.showToast(context, R.string.widget_best_deal_widget_btn_toast_msg, true)
            }.ifNotNull { startShowIndex ->
                showNextBestDealImage(context, dealViewIdList, remoteViews, menuType, APPWIDGET_ID, startShowIndex)
            }
        }.ifNull { Logger.e("SampleMall_Widget", "[fun::onReceive] The APPWIDGET_ID does not exist on WidgetCommonProvider | EVENT_CLICK_NEXT_BEST_IMAGE_GROUP") }
    }

    /**
     * Mirrors updateOnClickNextDeals. It needs no total count, since decreasing is checked only
     * against dealCount.
     */
    fun updateOnClickPrevDeals(
        context: Context,
        intent: Intent,
        className: String,
        menuType: Int,
        dealViewIdList: List<WidgetImageAndPriceViewIdData>,
        dealCount: Int
    ) {
        getAppWidgetIdFromIntent(intent).ifNotNull { APPWIDGET_ID ->
            decreaseBestDealStartShowIndex(context, className, APPWIDGET_ID, dealCount).ifNull {
                IconToastUtil.showToast(context, R.string.widget_best_deal_widget_btn_toast_msg_minus, true)
            }.ifNotNull { startShowIndex ->
                showPrevBestDealImage(context, dealViewIdList, remoteViews, menuType, APPWIDGET_ID, startShowIndex)
            }
        }.ifNull { Logger.e("SampleMall_Widget", "[fun::onReceive] The APPWIDGET_ID does not exist on WidgetCommonProvider | EVENT_CLICK_PREV_BEST_IMAGE_GROUP") }
    }

    /**
     * An empty or null discountType means no discount, so the sale price is shown. FIN and IMM
     * show discountPrice. Any other code logs a warning and falls back to salePrice instead of
     * failing.
     */
    private fun getDealPriceText(loadedDeal: WidgetBestDealData): Long {
        return when(loadedDeal.discountType){
            null,
            "" -> {
                loadedDeal.salePrice
            }
            "FIN",
            "IMM" -> {
                loadedDeal.discountPrice
            }
            else -> {
                Logger.w("SampleMall_Widget", "[BestDealTypeWidgetUIProt -> getDealPriceText] 정의되지 않은 값이 들어왔습니다. discountType = ${loadedDeal.discountType}")
                loadedDeal.salePrice
            }
        }
    }
    /**
     * The load is async: the bitmap reaches the view through RemoteViewsImageTarget, which is
     * built for this single widget id. The views are therefore updated after this method returns.
     */
    private fun updateBestDealImageView(context: Context, imageViewId: Int, views: RemoteViews, appWidgetId: Int, url: String? ) {

        val appWidgetIds = intArrayOf(appWidgetId)
        val imageTarget = RemoteViewsImageTarget(context, imageViewId, views, appWidgetIds)

        // The bitmap is decoded at a fixed 316 x 316 pixels whatever the slot size.
        val mImgSize: Int = 316

        Glide.with(context)
            .asBitmap()
            .placeholder(R.drawable.app_noimg)
            .override(mImgSize, mImgSize)
            .load(url)
            .apply(RequestOptions().apply {
                // Center-crop runs before rounding, so the 4-pixel corners sit on the cropped
                // square.
                transforms(CenterCrop(), RoundedCorners(4))
                // RESOURCE caches the transformed bitmap, so reloading a slot skips the crop and
                // rounding.
                diskCacheStrategy(DiskCacheStrategy.RESOURCE)
            })
            .into(imageTarget)


    }

}
