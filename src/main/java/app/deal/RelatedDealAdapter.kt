/*
 * Shows related deals as RecyclerView rows and logs clicks on them. setData replaces the list and
 * the ad log timeout. onBindViewHolder fills the image and the info layout and sets a click
 * listener that calls sendDealClickLog. That method always opens the deal. Only when logData is
 * set does it also send one of two event shapes, chosen by relatedInWPick, then a home log and,
 * for ad deals, an ad log.
 */
package app.deal

import analytics.event.ActionEventBuilder
import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import app.analytics.customlog.CustomLogManager as CustomLogHelper
import app.category.util.UiHelper.getWPickTabName2
import app.databinding3.WpickRelatedDealItemBinding
import app.text.IndexedText
import app.tracking.AdLogSenderImpl
import app.tracking.TabInfo2
import app.util3.Navigator
import app.util4.DpPxConverter
import app.wpick.WPickLogData

import com.renrito.data.Deal
import com.renrito.list.manager.home.HomeLogManager
import com.renrito.network.api.data.wpick.PersonalDealData

@Suppress("NAME_SHADOWING")
class RelatedDealAdapter(val mContext: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val dealList: ArrayList<Deal> = ArrayList()
    /**
     * Zero until a non-null setData call, and the ad log is sent only when this is positive.
     */
    private var adLogTimeOut: Int = 0

    var logData: WPickLogData? = null

    val deals: List<Deal>
        get() = dealList

    override fun getItemCount(): Int = dealList.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder !is RelatedDealViewHolder) return
        // A position past the end of the list is skipped instead of throwing.
        if (position >= dealList.size) return

        val deal = dealList[position]
        val binding = holder.binding
        // The info layout below is given DpPxConverter.getPx(128) as its width, the same 128
        // passed here for the image.
        binding.wpickRelatedDealItemImage.setImageSquareRoundTransform(deal.mediumImgUrl, 128, 6)
        binding.wpickRelatedDealInfoLayout.setDeal(deal)
        binding.wpickRelatedDealInfoLayout.setWidth(DpPxConverter.getPx(128))

        // The deal and position are captured at bind time, so the log reflects the row that was
        // clicked.
        binding.root.setOnClickListener { sendDealClickLog(deal, position) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(mContext)
        val binding = WpickRelatedDealItemBinding.inflate(inflater, parent, false)
        return RelatedDealViewHolder(binding)
    }

    /**
     * A null response keeps the current list and timeout. Entries with a null npDeal are dropped,
     * and no notify call is made here.
     */
    fun setData(data: PersonalDealData?) {
        if (data != null) {
            dealList.clear()
            dealList.addAll(data.data.mapNotNull { it.npDeal })
            adLogTimeOut = data.adLogTimeOut
        }
    }

    class RelatedDealViewHolder(
        var binding: WpickRelatedDealItemBinding
    ) : RecyclerView.ViewHolder(binding.root)

    // Opens the deal and, when log data is set, sends the click event, the home log and the ad log.
    fun sendDealClickLog(deal: Deal, position: Int) {
        /**
         * The deal opens whether or not log data is set.
         */
        Navigator.showDeal(mContext, deal)

        val logData = logData
        if (logData != null) {
            // Inside the pick section, the action and label match the personal deal list, with a
            // three-part dimension 51 and the tag MAIN_MULTI.
            if (logData.relatedInWPick) {
                ActionEventBuilder("APP_메인")
                    .addAction("예시몰픽_클릭")
                    .addLabel(getWPickTabName2(AdLogSenderImpl) + "_추천상품")
                    .addDimension(IndexedText(51, (logData.overallIndex + 1).toString() + "_" + (logData.subIndex + 1) + "_" + (position + 1)))
                    .addDimension(IndexedText(59, deal.dealType))
                    .addDimension(IndexedText(60, deal.dealId))
                    .addDimension(IndexedText(68, "MAIN_MULTI"))
                    .send()
            } else {
                // Outside the pick section, dimension 51 is only the one-based position, so the
                // third row sends "3".
                ActionEventBuilder("APP_메인")
                    .addAction("연관상품리스트_클릭")
                    .addLabel("연관상품_상품")
                    .addDimension(IndexedText(51, (position + 1).toString()))
                    .addDimension(IndexedText(59, deal.dealType))
                    .addDimension(IndexedText(60, deal.dealId))
                    .send()
            }

            // Ad fields and the trace code fall back to empty strings. The index passed is
            // overallIndex as is, without the +1 used in dimension 51, and only inside the pick
            // section; otherwise it is 0.
            HomeLogManager.cl00320C(mContext, "20",
                deal.ad?.apt ?: "",
                deal.ad?.addId ?: "",
                deal.traceCode ?: "",
                deal.dealId,
                if (logData.relatedInWPick) logData.overallIndex else 0,
                CustomLogHelper.getDealNpType(deal), ArrayList<String>().apply {
                    add(TabInfo2.getInstance().wPickTabId)
                    add(TabInfo2.getInstance().wPickTabName)
                    add((position + 1).toString())
                    if (logData.relatedInWPick) {
                        add((logData.subIndex + 1).toString())
                        add("personalDeal")
                    } else {
                        add("")
                        add("")
                    }
                })

            if (!TextUtils.isEmpty(deal.adClickUrl)) {
                // The ad id is read from the deal bound to the clicked item. The log
                // also needs a positive timeout from setData.
                if (!TextUtils.isEmpty(deal.ad?.addId ?: "") && adLogTimeOut > 0) {
                    AdLogSenderImpl.sendAdLog(deal.adClickUrl, adLogTimeOut)
                }
            }
        }
    }
}
