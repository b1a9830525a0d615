/*
 * Sends impression logs for deals in the horizontal related-deal list as their item views attach.
 * Each adapter position is logged only the first time it attaches, because it is recorded in the
 * cell's customLogBox; this holds until refreshCell clears the box. For the deal at that position
 * it sends a home impression log. When the deal also has an ad impression URL, an ad id and a
 * positive timeout, it sends an ad impression request as well.
 */
package app.ad

import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import log.Logger
import app.tracking.AdLogSenderImpl
import com.renrito.list.manager.home.HomeLogManager

class RelatedDealAttachListener(
    private val recyclerView: RecyclerView,
    private val dealCell: RelatedDealCell) : RecyclerView.OnChildAttachStateChangeListener {
    override fun onChildViewDetachedFromWindow(view: View) {
    }

    override fun onChildViewAttachedToWindow(view: View) {
        try {
            val childPosition = recyclerView.getChildAdapterPosition(view)
            // The adapter position is the deduplication key, so scrolling a deal back into view
            // does not log it again.
            if (!dealCell.customLogBox.contains(childPosition)) {
                // 노출 위치 저장
                dealCell.customLogBox.add(childPosition)
                dealCell.relatedDealData?.let {
                    // Skips positions that lie beyond the current deal list.
                    if (it.data.size > childPosition) {
                        val dealItem = it.data[childPosition]
                        HomeLogManager.cl00320I(
                            recyclerView.context,
                            dealItem.npDeal,
                            dealCell.wpickLogData.overallIndex,
                            dealCell.wpickLogData.subIndex,
                            childPosition
                        )
                        // 광고 노출 로그 연동
                        if (!TextUtils.isEmpty(dealItem.npDeal?.adImpressionUrl)) {
                            val id = dealItem.ad?.addId ?: ""
                            // The ad log needs both a non-empty ad id and a timeout above zero;
                            // with a timeout of 0, no ad request is sent.
                            if (!TextUtils.isEmpty(id) && it.adLogTimeOut > 0) {
                                AdLogSenderImpl.sendAdLog(dealItem.npDeal?.adImpressionUrl, it.adLogTimeOut)
                            }
                        }
                    }
                }
            }
        } catch (e: java.lang.Exception) {
            // Any failure while logging is printed and swallowed, so an attach never crashes the
            // list.
            Logger.printStackTrace(e)
        }
    }
}
