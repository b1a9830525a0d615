/*
 * Builds analytics custom-log entries for the recently viewed screen and queues them through
 * AnalyticsLogQueue. Each public method picks a tag id from whether the context is the cart
 * activity, a tab tag id from resolveTab, and a one-letter action code. It passes these with a new
 * LogCode to d_2.setLogCode and attaches that LogCode to a CustomLogItem. The click and display
 * methods also attach an Extend holding one ExtendParam with per-item details, including a
 * "custom" entry built by CustomLogManager.makeCustom. Nothing is kept between calls, and each
 * call queues exactly one log item.
 */
package app.recentlyviewed

import android.content.Context
import analytics.AnalyticsLogQueue
import app.analytics.customlog.CustomLogItem
import app.analytics.customlog.CustomLogManager
import app.analytics.customlog.Extend
import app.analytics.customlog.ExtendParam
import app.analytics.customlog.LogCode
import com.google.android.exoplayer2.extractor.d_2
import com.renrito.MainTabActivity
import com.renrito.cart.UnionViewPagerCartWebActivity
import com.renrito.history.recently.data.RecentlyViewedNPDeal

object RecentlyViewedTracker {

    /**
     * Screen the log is attributed to; it only selects which tab tag id string each method sends.
     */
    private enum class TabType {
        MY_PAGE,
        CART,
    }

    /**
     * Only the cart activity maps to CART; MainTabActivity and any other context, such as an
     * application context, fall back to MY_PAGE.
     */
    private fun resolveTab(context: Context): TabType {
        return when (context) {
            is UnionViewPagerCartWebActivity -> TabType.CART
            is MainTabActivity -> TabType.MY_PAGE
            else -> TabType.MY_PAGE
        }
    }

    /**
     * Queues a log with action "V" and no extend data. From the cart activity this sends tag "008"
     * with tab "200", and from anywhere else "006" with "20".
     */
    fun sendToRecentlyViewedResume(context: Context) {
        // Uses the same cart-activity test as resolveTab, so the tag id and the tab tag id always
        // come from the same branch.
        val tagId = if (context is UnionViewPagerCartWebActivity) "008" else "006"
        val tab = resolveTab(context)
        val tabTagId = when (tab) {
            TabType.MY_PAGE -> "20"
            TabType.CART -> "200"
        }
        val customLog = CustomLogItem()
        val code = LogCode()
        d_2.setLogCode(code, tagId, tabTagId, "V")
        customLog.code = code
        AnalyticsLogQueue.add(context, AnalyticsLogQueue.AnalyticsLogType.CustomLog, customLog)
    }

    /**
     * Queues a click log ("C") for an item of the view-based list, using tab tag id "22" or "202";
     * the extend carries only the custom entry.
     */
    fun sendToAiPlusWithViewClick(
        context: Context,
        aiPlusTitle: String,
        item: RecentlyViewedNPDeal,
        position: Int,
    ) {
        val tagId = if (context is UnionViewPagerCartWebActivity) "008" else "006"
        val tab = resolveTab(context)
        val tabTagId = when (tab) {
            TabType.MY_PAGE -> "22"
            TabType.CART -> "202"
        }
        val customLog = CustomLogItem()
        val code = LogCode()
        d_2.setLogCode(code, tagId, tabTagId, "C")
        customLog.code = code
        val extend = Extend()
        val param: ArrayList<ExtendParam> = ArrayList<ExtendParam>()
        val extendParam = ExtendParam()
        // The custom map uses numeric slot keys, and position is logged one-based, so position 0
        // is sent as "1". A null link makes slot 2 the literal text "null", because toString is
        // called on the nullable value.
        extendParam.params.put(
            "custom",
            CustomLogManager.makeCustom(
                hashMapOf(
                    0 to "${position + 1}",
                    1 to item.dealType,
                    2 to item.link?.value.toString(),
                    5 to aiPlusTitle
                )
            )
        )
        param.add(extendParam)
        extend.collectionsParam = param
        customLog.extend = extend
        AnalyticsLogQueue.add(context, AnalyticsLogQueue.AnalyticsLogType.CustomLog, customLog)
    }

    /**
     * Same payload as sendToAiPlusWithViewClick, differing only in the action letter "I" for an
     * item being shown.
     */
    fun sendToAiPlusWithViewDisplay(
        context: Context,
        aiPlusTitle: String,
        item: RecentlyViewedNPDeal,
        position: Int,
    ) {
        val tagId = if (context is UnionViewPagerCartWebActivity) "008" else "006"
        val tab = resolveTab(context)
        val tabTagId = when (tab) {
            TabType.MY_PAGE -> "22"
            TabType.CART -> "202"
        }
        val customLog = CustomLogItem()
        val code = LogCode()
        d_2.setLogCode(code, tagId, tabTagId, "I")
        customLog.code = code
        val extend = Extend()
        val param: ArrayList<ExtendParam> = ArrayList<ExtendParam>()
        val extendParam = ExtendParam()
        extendParam.params.put(
            "custom",
            CustomLogManager.makeCustom(
                hashMapOf(
                    0 to "${position + 1}",
                    1 to item.dealType,
                    2 to item.link?.value.toString(),
                    5 to aiPlusTitle
                )
            )
        )
        param.add(extendParam)
        extend.collectionsParam = param
        customLog.extend = extend
        AnalyticsLogQueue.add(context, AnalyticsLogQueue.AnalyticsLogType.CustomLog, customLog)
    }

    /**
     * Queues a click log for a recommended item with tab tag id "21" or "201". Besides the custom
     * entry, the extend repeats link and deal details as named parameters and adds the current tab
     * name in custom slot 29.
     */
    fun sendToAiPlusRecommendClick(
        context: Context,
        aiPlusTitle: String,
        currentTabName: String,
        item: RecentlyViewedNPDeal,
        position: Int,
    ) {
        val tagId = if (context is UnionViewPagerCartWebActivity) "008" else "006"
        val tab = resolveTab(context)
        val tabTagId = when (tab) {
            TabType.MY_PAGE -> "21"
            TabType.CART -> "201"
        }
        val customLog = CustomLogItem()
        val code = LogCode()
        d_2.setLogCode(code, tagId, tabTagId, "C")
        customLog.code = code

        val extend = Extend()
        val param: ArrayList<ExtendParam> = ArrayList<ExtendParam>()
        val extendParam = ExtendParam()
        // Missing link fields become empty strings here. pId repeats the link value, so "value"
        // and "pId" hold the same text.
        extendParam.params.put("type", item.link?.type.orEmpty())
        extendParam.params.put("value", item.link?.value.orEmpty())
        extendParam.params.put("pType", item.dealType)
        extendParam.params.put("pId", item.link?.value.orEmpty())
        // Stored as an Int, while custom slot 0 below holds the same one-based index as text.
        extendParam.params.put("index", position + 1)
        extendParam.params.put(
            "custom",
            CustomLogManager.makeCustom(
                hashMapOf(
                    0 to "${position + 1}",
                    1 to item.dealType,
                    2 to item.link?.value.toString(),
                    5 to aiPlusTitle,
                    29 to currentTabName
                )
            )
        )

        param.add(extendParam)
        extend.collectionsParam = param
        customLog.extend = extend
        AnalyticsLogQueue.add(context, AnalyticsLogQueue.AnalyticsLogType.CustomLog, customLog)
    }

    /**
     * Display counterpart of sendToAiPlusRecommendClick, building an identical extend and
     * differing only in the action letter "I".
     */
    fun sendToAiPlusRecommendDisplay(
        context: Context,
        aiPlusTitle: String,
        currentTabName: String,
        item: RecentlyViewedNPDeal,
        position: Int,
    ) {
        val tagId = if (context is UnionViewPagerCartWebActivity) "008" else "006"
        val tab = resolveTab(context)
        val tabTagId = when (tab) {
            TabType.MY_PAGE -> "21"
            TabType.CART -> "201"
        }
        val customLog = CustomLogItem()
        val code = LogCode()
        d_2.setLogCode(code, tagId, tabTagId, "I")
        customLog.code = code

        val extend = Extend()
        val param: ArrayList<ExtendParam> = ArrayList<ExtendParam>()
        val extendParam = ExtendParam()
        extendParam.params.put("type", item.link?.type.orEmpty())
        extendParam.params.put("value", item.link?.value.orEmpty())
        extendParam.params.put("pType", item.dealType)
        extendParam.params.put("pId", item.link?.value.orEmpty())
        extendParam.params.put("index", position + 1)
        extendParam.params.put(
            "custom",
            CustomLogManager.makeCustom(
                hashMapOf(
                    0 to "${position + 1}",
                    1 to item.dealType,
                    2 to item.link?.value.toString(),
                    5 to aiPlusTitle,
                    29 to currentTabName
                )
            )
        )

        param.add(extendParam)
        extend.collectionsParam = param
        customLog.extend = extend
        AnalyticsLogQueue.add(context, AnalyticsLogQueue.AnalyticsLogType.CustomLog, customLog)
    }
}
