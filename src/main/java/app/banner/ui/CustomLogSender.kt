/*
 * Builds custom analytics log entries and queues them through AnalyticsLogQueue. Every method
 * creates a fresh CustomLogItem and sets its code through LogCodeHelper.setPageSlotAction with
 * page "006", a slot chosen by the method and an action. Most methods then attach an Extend whose
 * collectionsParam holds one ExtendParam describing the link, and each queued item goes out with
 * the caller's context. Implementers inherit these default methods and call them from event
 * handlers. Nothing is stored between calls, so they can run in any order, and missing link fields
 * are logged as empty strings rather than skipped.
 */
package app.banner.ui

import android.content.Context
import analytics.AnalyticsLogQueue
import app.analytics.customlog.CustomLogItem
import app.analytics.customlog.Extend
import app.analytics.customlog.ExtendParam
import app.analytics.customlog.LogCode
import app.analytics.customlog.LogCodeHelper
import com.renrito.data.NPLink
import com.renrito.mypage.main.data.PurchaseList

interface CustomLogSender {

    /**
     * This is the only event with action "V" and slot "0". It carries no Extend, so only the page,
     * slot and action are logged.
     */
    fun sendToCustomLogResume(context: Context) {
        val logItem = CustomLogItem()
        val code = LogCode()
        LogCodeHelper.setPageSlotAction(code, "006", "0", "V")
        logItem.code = code

        AnalyticsLogQueue.add(context, AnalyticsLogQueue.AnalyticsLogType.CustomLog, logItem)
    }

    fun sendToCustomLogDashboard(context: Context, link: NPLink) {
        val logItem = CustomLogItem()
        val code = LogCode()
        LogCodeHelper.setPageSlotAction(code, "006", "2", "C")
        logItem.code = code

        val extend = Extend()
        val params = ArrayList<ExtendParam>()
        val ep = ExtendParam()
        // The elvis fallbacks keep nulls out of the params map. custom is a one-element list
        // holding the label, so an absent label logs [""].
        ep.params["type"] = link.type ?: ""
        ep.params["value"] = link.value ?: ""
        ep.params["custom"] = arrayListOf(link.label ?: "")
        params.add(ep)

        extend.collectionsParam = params

        logItem.extend = extend

        AnalyticsLogQueue.add(context, AnalyticsLogQueue.AnalyticsLogType.CustomLog, logItem)
    }

    fun sendToCustomLogBanner(context: Context, action: String, data: NPLink?) {
        val logItem = CustomLogItem()
        val code = LogCode()
        LogCodeHelper.setPageSlotAction(code, "006", "41", action)
        logItem.code = code

        val extend = Extend()
        val params = ArrayList<ExtendParam>()
        val ep = ExtendParam()
        // custom is a six-slot positional list: an index, type, value, two empty placeholders,
        // then the label. The banner always logs index "1", unlike the positioned methods, which
        // log position + 1.
        ep.params["custom"] = mutableListOf("1", data?.type ?: "", data?.value ?: "", "", "", data?.label ?: "")
        params.add(ep)

        extend.collectionsParam = params

        logItem.extend = extend

        AnalyticsLogQueue.add(context, AnalyticsLogQueue.AnalyticsLogType.CustomLog, logItem)
    }

    fun sendToCustomLogAIPlus(context: Context, position: Int, action: String, info: String?, data: NPLink?) {
        val logItem = CustomLogItem()
        val code = LogCode()
        LogCodeHelper.setPageSlotAction(code, "006", "31", action)
        logItem.code = code

        val extend = Extend()
        val params = ArrayList<ExtendParam>()
        val ep = ExtendParam()
        // position is zero-based, so the first item logs "1". The last slot takes info instead of
        // the link label.
        ep.params["custom"] = mutableListOf("${position+1}", data?.type ?: "", data?.value ?: "", "", "", info ?: "")
        params.add(ep)

        extend.collectionsParam = params

        logItem.extend = extend

        AnalyticsLogQueue.add(context, AnalyticsLogQueue.AnalyticsLogType.CustomLog, logItem)
    }

    fun sendToCustomLogMenuClick(context: Context, action: String? = "", data: NPLink?) {
        val logItem = CustomLogItem()
        val code = LogCode()
        LogCodeHelper.setPageSlotAction(code, "006", "4", "C")
        logItem.code = code

        val extend = Extend()
        val extendParam = ExtendParam()
        // action is nullable, so an explicit null is logged as a list holding null; the default
        // applies only when the argument is omitted. The action goes in extendParam, kept apart
        // from the link details in collectionsParam.
        extendParam.params["custom"] = arrayListOf(action)
        extend.extendParam = extendParam

        val params = ArrayList<ExtendParam>()
        val ep = ExtendParam()
        ep.params["type"] = data?.type ?: ""
        ep.params["value"] = data?.value ?: ""
        ep.params["custom"] = arrayListOf(data?.label ?: "")
        params.add(ep)

        extend.collectionsParam = params

        logItem.extend = extend

        AnalyticsLogQueue.add(context, AnalyticsLogQueue.AnalyticsLogType.CustomLog, logItem)
    }

    fun sendToCustomLogOrder(context: Context, action: String? = "", data: NPLink?) {
        val logItem = CustomLogItem()
        val code = LogCode()
        // The payload has the same shape as sendToCustomLogMenuClick and differs only in slot "3".
        LogCodeHelper.setPageSlotAction(code, "006", "3", "C")
        logItem.code = code


        val extend = Extend()
        val extendParam = ExtendParam()
        extendParam.params["custom"] = arrayListOf(action)
        extend.extendParam = extendParam

        val params = ArrayList<ExtendParam>()
        val ep = ExtendParam()
        ep.params["type"] = data?.type ?: ""
        ep.params["value"] = data?.value ?: ""
        ep.params["custom"] = arrayListOf(data?.label ?: "")
        params.add(ep)

        extend.collectionsParam = params

        logItem.extend = extend

        AnalyticsLogQueue.add(context, AnalyticsLogQueue.AnalyticsLogType.CustomLog, logItem)
    }

    fun sendToCustomLogDealPopupClick(context: Context, position: Int, data: NPLink?) {
        val logItem = CustomLogItem()
        val code = LogCode()
        LogCodeHelper.setPageSlotAction(code, "006", "14", "C")
        logItem.code = code

        val extend = Extend()
        val params = ArrayList<ExtendParam>()
        val ep = ExtendParam()
        // This uses the same six-slot layout as the banner log, but the first slot is the
        // one-based position, so position 2 logs "3".
        ep.params["custom"] = mutableListOf("${position + 1}", data?.type ?: "", data?.value ?: "", "", "", data?.label ?: "")
        params.add(ep)

        extend.collectionsParam = params

        logItem.extend = extend

        AnalyticsLogQueue.add(context, AnalyticsLogQueue.AnalyticsLogType.CustomLog, logItem)
    }

    fun sendToCustomLogDealClick(context: Context, position: Int, slot: String, data: NPLink?, info: String?) {
        val logItem = CustomLogItem()
        val code = LogCode()
        // The slot comes from the caller, so this one method covers whatever slot is passed in,
        // and the action is fixed at "C".
        LogCodeHelper.setPageSlotAction(code, "006", slot, "C")
        logItem.code = code

        val extend = Extend()
        val params = ArrayList<ExtendParam>()
        val ep = ExtendParam()
        ep.params["custom"] = mutableListOf("${position + 1}", data?.type ?: "", data?.value ?: "", "", "", info ?: "")
        params.add(ep)

        extend.collectionsParam = params

        logItem.extend = extend

        AnalyticsLogQueue.add(context, AnalyticsLogQueue.AnalyticsLogType.CustomLog, logItem)
    }

    fun sendToCustomLogOrderDetail(context: Context, item: PurchaseList, data: NPLink?) {
        // No log is queued unless the link has a label. The null check also smart-casts data to
        // non-null for the option lookup below.
        if(data?.label != null) {
            val logItem = CustomLogItem()
            val code = LogCode()
            LogCodeHelper.setPageSlotAction(code, "006", "5", "C")
            logItem.code = code
            val extend = Extend()
            val params = ArrayList<ExtendParam>()
            val ep = ExtendParam()
            // Only the first bundle status is logged. A missing bundle, a missing status list or
            // an empty list all give an empty string.
            ep.params["collection"] = item.bundle?.bundleStatus?.firstOrNull() ?: ""
            ep.params["url"] = data.option?.linkSet?.url ?: ""
            params.add(ep)

            extend.collectionsParam = params

            logItem.extend = extend

            AnalyticsLogQueue.add(context, AnalyticsLogQueue.AnalyticsLogType.CustomLog, logItem)
        }
    }
}
