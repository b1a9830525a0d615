/*
 * Default methods that build and send analytics for banner and pick items. GA-style events go
 * through withActionAndLabel with indexed dimensions, and custom logs are queued as CustomLogItem
 * with a LogCode and an Extend through AnalyticsLogQueue. Implementers supply
 * sendPromotionLogTracking and isPromotionType. isFirstPromotionBind keeps keys in a list owned by
 * the caller, so callers can send bind-time logs once per item and position. Positions come in
 * zero-based and are logged one-based.
 */
package app.ad

import android.content.Context
import analytics.AnalyticsLogQueue
import analytics.event.ActionEventBuilder
import analytics.event.withActionAndLabel
import app.analytics.customlog.CustomLogItem
import app.analytics.customlog.CustomLogManager
import app.analytics.customlog.Extend
import app.analytics.customlog.ExtendParam
import app.analytics.customlog.LogCode
import app.category.util.UiHelper
import app.text.IndexedText
import app.tracking.AdLogSenderImpl
import app.tracking.TabInfo2
import app.util5.StringUtils
import com.renrito.data.Deal
import com.renrito.network.api.data.category.Link
import com.renrito.network.api.data.wpick.WPickYoutube

interface PromotionLogger {

    /**
     * Type and id come from a Link (npType, npValue) or a Deal (dealType, dealId). Any other
     * object yields empty strings, and no event is sent.
     */
    fun sendGAEvent(dealInfo: Any, position: Int, inner: Int, bannerType: String) {
        val dealType = when (dealInfo) {
            is Link -> dealInfo.npType
            is Deal -> dealInfo.dealType
            else -> ""
        }

        val dealid = when (dealInfo) {
            is Link -> dealInfo.npValue
            is Deal -> dealInfo.dealId
            else -> ""
        }

        // The event is skipped if either value is null or empty.
        if (!StringUtils.isNotNullEmpty(dealType) || !StringUtils.isNotNullEmpty(dealid))
            return


        val event = when {
            bannerType == "promotionBanner" -> "프로모션배너_클릭"
            bannerType == "videoBanner" -> "롤링배너_클릭"
            else -> "위메프픽_클릭"
        }
        // Only bannerType values other than the two banner strings get a label built from the pick
        // tab name.
        val label = if (bannerType == "promotionBanner" || bannerType == "videoBanner") "유튜브" else UiHelper.getWPickTabName2(AdLogSenderImpl) + "_유튜브"

        // An inner value below zero means no sub-index. For example, position 2 with inner 0 gives
        // "3_1", and position 2 with inner -1 gives "3".
        val indexName = if (inner >= 0) "${position + 1}_${inner + 1}" else (position + 1).toString()

        withActionAndLabel("APP_메인", event, label)
            .addDimension(IndexedText(51, indexName))
            .addDimension(IndexedText(59, dealType))
            .addDimension(IndexedText(60, dealid))
            .send()
    }


    /**
     * Only a Deal or a WPickYoutube produces a log entry. For any other type, collectionParams
     * stays null and nothing is queued. Both branches write index as position + 1 and custom as
     * the pick tab id and name.
     */
    fun sendProductCustomLog(context: Context, any: Any, position: Int) {
        var collectionParams: ArrayList<ExtendParam>? = null
        if(any is com.renrito.data.Deal) {
            val deal = any
            var extendParam = ExtendParam()

            extendParam.params["type"] = "5"  //5-상품클릭
            var pType: String? = CustomLogManager.getDealNpType(deal)
            // pType is left out of the params when getDealNpType returns null, not written as an
            // empty string.
            if (pType != null)
                extendParam.params["pType"] = pType
            extendParam.params["value"] = deal.dealId ?: ""
            extendParam.params["index"] = (position + 1)
            extendParam.params["custom"] = arrayListOf<Any>(TabInfo2.getInstance().getWPickTabId(), TabInfo2.getInstance().getWPickTabName())

            collectionParams = ArrayList<ExtendParam>()
            collectionParams.add(extendParam)
        } else if(any is WPickYoutube) {
            val youtube = any
            var extendParam = ExtendParam()

            val link = youtube.link

            // If the video has no link, only index and custom are sent, with no type, pType or
            // value.
            if(link != null) {
                extendParam.params["type"] = link.type.toString()
                var pType: String? = CustomLogManager.getDealNpType(link)
                if (pType != null)
                    extendParam.params["pType"] = pType
                extendParam.params["value"] = link.value ?: ""
            }

            extendParam.params["index"] = (position + 1)
            extendParam.params["custom"] = arrayListOf<Any>(TabInfo2.getInstance().getWPickTabId(), TabInfo2.getInstance().getWPickTabName())

            collectionParams = ArrayList<ExtendParam>()
            collectionParams.add(extendParam)
        }
        // Skipped when neither type matched.
        collectionParams?.apply {

            AnalyticsLogQueue.add(context, AnalyticsLogQueue.AnalyticsLogType.CustomLog,
                CustomLogItem().apply {
                    code = LogCode().apply {
                        page = "003"
                        slot = "45"
                        action = "C"
                    }
                    extend = Extend().apply {
                        collectionsParam = collectionParams
                    }
                })
        }
    }


    /**
     * Queues one custom log whose slot is "14" for "videoBanner" and "7" for any other bannerType.
     * The caller's action is passed through unchanged.
     */
    fun sendPromotionCustomLog(context: Context, data: WPickYoutube, position: Int, isDeal: Boolean, bannerType: String, action: String) {

        AnalyticsLogQueue.add(context, AnalyticsLogQueue.AnalyticsLogType.CustomLog,
            CustomLogItem().apply {
                code = LogCode().apply {
                    page = "003"
                    slot = if(bannerType == "videoBanner") "14" else "7"
                    this.action = action
                }
                extend = Extend().apply {

                    var extendParam = ExtendParam()
                    // isDeal chooses whether pType and value come from data.deal or data.link. A
                    // missing deal or link, or a null type, is sent as an empty string, so this
                    // entry is always queued.
                    extendParam.params["pType"] = CustomLogManager.getDealNpType(if(isDeal) data.deal else data.link) ?: ""
                    extendParam.params["value"] = if(isDeal) data.deal?.dealId ?: "" else data.link?.value ?: ""
                    extendParam.params["index"] = position + 1
                    extendParam.params["custom"] = arrayListOf<Any>("1")
                    val collectionParams = ArrayList<ExtendParam>()
                    collectionParams.add(extendParam)
                    collectionsParam = collectionParams
                }
            })
    }

    /**
     * Sends the exposure event only when the chosen deal or link has a non-empty type. The value
     * may still be empty, and index is position + 1.
     */
    fun sendPromotionGALog(context: Context, data: WPickYoutube, position: Int, isDeal: Boolean, bannerType: String) {
        val npType:String = if(isDeal) data.deal?.dealType ?: "" else data.link?.type ?: ""
        val npValue:String = if(isDeal) data.deal?.dealId ?: "" else data.link?.value ?: ""

        if(npType.length > 0) {
            val event = "프로모션배너_노출"
            val label = "유튜브"
            withActionAndLabel("APP_메인", event, label)
                .addDimension(IndexedText(51, UiHelper.intToString(position + 1)))
                .addDimension(IndexedText(59, npType))
                .addDimension(IndexedText(60, npValue))
                .send()
        }
    }

    fun sendPromotionLogTracking()

    // Returns true only the first time this video/deal/link is bound at this position
    fun isFirstPromotionBind(wPickYoutube: WPickYoutube, boundList:MutableList<String>,position: Int):Boolean {
        // The key joins videoId, deal id, link value and position as text. For example, videoId
        // "v", deal id "12", no link and position 0 give "v120".
        val videoId: String? = wPickYoutube.videoId
        val npType: String? = wPickYoutube.deal?.dealId ?: ""
        val npValue: String? = wPickYoutube.link?.value ?: ""

        val key = videoId + npType + npValue + position

        // The key is added only when no equal entry exists, so the list never holds duplicates and
        // later calls with the same key return false. Every check scans the whole list.
        val filtered = boundList.filter { s -> s.equals(key) }

        if (filtered.isEmpty()) {
            boundList.add(key)
            return true
        } else {
            return false
        }
    }

    fun isPromotionType(): Boolean
}
