/*
 * Logs a custom impression the first time each position of the personal deal list is attached to
 * the window. It builds a CustomLogItem for AnalyticsLogQueue from the deal, the cell's slot, the
 * cell's log data and the current TabInfo2 tab. When an ad impression URL, creative id and
 * positive timeout are all present, it also hands the URL to AdLogSenderImpl. Deduplication uses
 * the cell's attachedPositions list, so a position is not logged again even after the cell
 * installs a new listener. Detachment does nothing.
 */
package app.ad

import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import analytics.AnalyticsLogQueue
import app.analytics.customlog.CustomLogItem
import app.analytics.customlog.Extend
import app.analytics.customlog.ExtendParam
import app.analytics.customlog.LogCode
import app.tracking.AdLogSenderImpl
import app.tracking.TabInfo2
import log.Logger
import com.renrito.data.Deal

internal class PersonalDealAttachListener(
    val recyclerView: RecyclerView,
    val cell: PersonalDealCell
) :
    RecyclerView.OnChildAttachStateChangeListener {
    override fun onChildViewAttachedToWindow(view: View) {
        try {
            val adPosition = recyclerView.getChildAdapterPosition(view)
            // attachedPositions belongs to the cell, not the listener, and is never cleared here.
            // Scrolling back to a position, or rebinding, does not log it again.
            if (cell.attachedPositions.contains(adPosition).not()) {
                // The position is recorded before the cast and the log calls. A position that then
                // throws is caught below and is never tried again.
                cell.attachedPositions.add(adPosition)
                cell.personalDealData?.let {
                    // Skips positions past the end of the data, such as when the adapter shows
                    // more items than personalDealData holds.
                    if (it.data.size > adPosition) {
                        // A hard cast. An entry that is not a Deal throws, the catch below handles
                        // it, and no log is sent for it.
                        val deal = it.data[adPosition] as Deal
                        AnalyticsLogQueue.add(
                            recyclerView.context,
                            AnalyticsLogQueue.AnalyticsLogType.CustomLog,
                            CustomLogItem().apply {
                                code = LogCode().apply {
                                    page = "003"
                                    slot = cell.slot
                                    action = "I"
                                }
                                this.extend = Extend().apply {
                                    collectionsParam = ArrayList<ExtendParam>().apply {
                                        add(
                                            ExtendParam().apply {
                                                // The collection name is added only for slot "42",
                                                // which is the cell's default slot, and only when
                                                // the title text is non-empty.
                                                if (cell.slot == "42" && (it.text
                                                        ?: "").isNotEmpty()
                                                ) {
                                                    this.params.put(
                                                        "collection",
                                                        it.text ?: ""
                                                    )
                                                }
                                                deal.ad?.let { ad ->
                                                    if (ad.apt.isNotEmpty()) {
                                                        this.params.put("apt", ad.apt)
                                                    }
                                                    if (ad.addId.isNotEmpty()) {
                                                        this.params.put("addId", ad.addId)
                                                    }
                                                }
                                                if (!deal.traceCode.isNullOrEmpty()) {
                                                    this.params.put("traceCode", deal.traceCode!!)
                                                }
                                                // The index is logged 1-based. An overallIndex of 2
                                                // gives 3. For slot "20" a negative overallIndex is
                                                // logged as 0. In other slots -1 also gives 0
                                                // through the +1.
                                                if (cell.slot == "20" && cell.getWpickLogData().overallIndex < 0) {
                                                    this.params.put("index", 0)
                                                } else {
                                                    // index 0으로 시작될 수 있음
                                                    this.params.put(
                                                        "index",
                                                        cell.getWpickLogData().overallIndex + 1
                                                    )
                                                }
                                                this.params.put("pId", deal.dealId)
                                                this.params.put("pType", deal.dealType)
                                                this.params.put("custom", ArrayList<Any>().apply {
                                                    add(TabInfo2.getInstance().wPickTabId)
                                                    add(TabInfo2.getInstance().wPickTabName)
                                                    // Converts the 0-based adapter position to the
                                                    // 1-based form, so position 0 is logged as "1".
                                                    add((adPosition + 1).toString()) // index 1으로 시작
                                                    // Uses the same slot "20" rule as the index: a
                                                    // negative overallIndex replaces subIndex and
                                                    // "personalDeal" with two empty strings, which keeps
                                                    // the list at five entries.
                                                    if (cell.slot == "20" && cell.getWpickLogData().overallIndex < 0) {
                                                        add("")
                                                        add("")
                                                    } else {
                                                        add((cell.getWpickLogData().subIndex + 1).toString())
                                                        add("personalDeal")
                                                    }
                                                })
                                            }
                                        )
                                    }
                                }
                            })
                        // TextUtils.isEmpty is true for null or empty. A deal with no ad, and
                        // therefore an empty creative id, never triggers the ad impression
                        // request.
                        val creativeId = deal.ad?.addId ?: ""
                        val impressionUrl = deal.adImpressionUrl
                        val sendLogTimeOut = it.adLogTimeOut
                        if (!TextUtils.isEmpty(impressionUrl) && !TextUtils.isEmpty(creativeId) && sendLogTimeOut > 0) {
                            AdLogSenderImpl.sendAdLog(impressionUrl, sendLogTimeOut)
                        }
                    }
                }
            }
        } catch (e: Exception) {
            // Any failure while logging one position is only printed, so the RecyclerView's attach
            // callback never throws.
            Logger.printStackTrace(e)
        }
    }

    /**
     * Positions are never removed on detach, which is what keeps each impression to one log.
     */
    override fun onChildViewDetachedFromWindow(view: View) {}
}
