/*
 * Shows personal deals as RecyclerView rows and logs clicks on them. setData replaces the list and
 * keeps the ad log timeout and collection text from the same response. onBindViewHolder fills each
 * row, loads its image with a listener that attaches or hides the sticker, and sets a click
 * listener. A click always opens the deal first. Only when logData has been set does it then send
 * an action event, queue a custom log and, for ad deals, send an ad log. The holder's stickerSlot
 * is state shared between binds and the image listener.
 */
package app.deal

import analytics.AnalyticsLogQueue
import analytics.event.ActionEventBuilder
import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import app.analytics.customlog.CustomLogManager as CustomLogHelper
import app.analytics.customlog.CustomLogItem
import app.analytics.customlog.Extend
import app.analytics.customlog.ExtendParam
import app.analytics.customlog.LogCode
import com.bumptech.glide.load.engine.DiskCacheStrategy
import app.cell2.CellType
import app.category.util.UiHelper.getWPickTabName2
import app.databinding3.PersonalDealItemBinding
import app.image2.FadeRequestOptions
import app.image2.ImageLoadListener
import app.image2.ImageLoader
import app.login.UserInfo
import app.text.IndexedText
import app.tracking.AdLogSenderImpl
import app.tracking.TabInfo2
import app.util3.Navigator
import app.util4.StickerSlotHelper
import app.util4.getCommaStr
import app.wpick.WPickLogData

import com.bumptech.glide.load.engine.GlideException
import com.renrito.R
import com.renrito.data.Deal
import com.renrito.data.DealListSticker
import com.renrito.network.api.data.wpick.PersonalDealData
import com.renrito.view.StickerSlot

@Suppress("NAME_SHADOWING")
class PersonalDealAdapter(val mContext: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val dealList: ArrayList<Deal> = ArrayList()
    /**
     * Zero until a non-null setData call, and the ad log on click is sent only when this is
     * positive.
     */
    private var adLogTimeOut: Int = 0
    /**
     * Sent as the custom log's collection value, or as an empty string while null.
     */
    private var collectionText: String? = null
    var logData: WPickLogData? = null
    /**
     * Built on first use and then reused for every image load. It sets a placeholder, a fade-in
     * and resource disk caching.
     */
    private val placeholderOptions: Lazy<FadeRequestOptions> = lazy {
        FadeRequestOptions.Builder(true, DiskCacheStrategy.RESOURCE)
            .placeholder(R.drawable.list_default_img_h2)
            .fadeInAnimate(true)
            .build()
    }

    /**
     * Exposes the same list that setData fills as a read-only type, so it reflects later changes.
     */
    val deals: List<Deal>
        get() = dealList

    override fun getItemCount(): Int = dealList.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Other holder types are ignored; onCreateViewHolder only ever creates DealViewHolder.
        if (holder !is DealViewHolder) return
        // A position past the end of the list is skipped instead of throwing.
        if (position >= dealList.size) return

        val deal = dealList[position]
        // Ad and trace values fall back to empty strings, so the click log can test them with
        // TextUtils.isEmpty and leave their keys out.
        val apt = dealList[position].ad?.apt ?: ""
        val addId = dealList[position].ad?.addId ?: ""
        val traceCode = dealList[position].traceCode ?: ""

        // The listener is given this holder so it can attach or hide the sticker on the row that
        // started the load.
        ImageLoader.load(mContext, deal.mediumImgUrl, holder.binding.ivPersonalDealItemImage,
            placeholderOptions.value, StickerLoadListener(mContext, deal.sticker, holder, deal.isAdultDeal))

        holder.binding.tvPersonalDealItemTitle.text = deal.dealName
        holder.binding.tvPersonalDealItemPrice.text = getCommaStr(deal.price)
        holder.binding.tvPersonalDealItemWon.text = deal.priceText

        val saleCount = deal.qtySaled ?: 0
        if (saleCount > 0) {
            holder.binding.countLayout.visibility = View.VISIBLE
            // Counts above the cap show the capped figure plus a sign. A count of 1500000 shows
            // getCommaStr(999999) followed by "+", while 1500 shows getCommaStr(1500).
            val saleCountStr = if (saleCount > SALE_COUNT_LIMIT) getCommaStr(SALE_COUNT_LIMIT) + "+" else getCommaStr(saleCount)
            holder.binding.tvPersonalDealItemSaleCount.text = saleCountStr
            holder.binding.tvPersonalDealItemSaleCountSuffix.text = deal.salesCountSuffix
        } else {
            // INVISIBLE, unlike GONE, keeps the count area's space in the layout.
            holder.binding.countLayout.visibility = View.INVISIBLE
        }

        // The deal, position and ad values are captured at bind time, so a click logs the data of
        // the deal bound to this row.
        holder.binding.root.setOnClickListener { sendDealClickLog(deal, position, apt, addId, traceCode) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(mContext)
        val binding = PersonalDealItemBinding.inflate(inflater, parent, false)
        return DealViewHolder(binding)
    }

    /**
     * A null response is ignored and the current list stays. This method makes no notify call on
     * the adapter.
     */
    fun setData(data: PersonalDealData?) {
        if (data != null) {

            dealList.clear()
            // Entries whose npDeal is null are dropped, so positions count only the deals that are
            // kept.
            dealList.addAll(data.data.mapNotNull { it.npDeal })
            adLogTimeOut = data.adLogTimeOut
            collectionText = data.text
        }
    }

    // Opens the deal and, when log data is set, sends the click event, the custom log and the ad log.
    private fun sendDealClickLog(deal: Deal, position: Int, apt: String, addId: String, traceCode: String) {
        Navigator.showDeal(mContext, deal)

        // The deal is already open at this point. Without log data, no event, custom log or ad log
        // is sent.
        val logData = logData ?: return

        ActionEventBuilder("APP_메인")
            .addAction("예시몰픽_클릭")
            .addLabel(getWPickTabName2(AdLogSenderImpl) + "_추천상품")
            .addDimension(IndexedText(51, (logData.overallIndex + 1).toString() + "_" + (logData.subIndex + 1) + "_" + (position + 1)))
            .addDimension(IndexedText(59, deal.dealType))
            .addDimension(IndexedText(60, deal.dealId))
            .addDimension(IndexedText(68, "WPICK_MULTI"))
            .send()

        val logCode = LogCode()
        logCode.page = "003"
        logCode.slot = "42"
        logCode.action = "C"
        val extendParam = ExtendParam()
        val collectionsParam = ExtendParam()
        val params = collectionsParam.params
        params["collection"] = collectionText ?: ""
        // apt, addId and traceCode are added only when they are not empty, so blank values are
        // left out instead of sent as empty strings.
        if (!TextUtils.isEmpty(apt)) {
            collectionsParam.params["apt"] = apt
        }
        if (!TextUtils.isEmpty(addId)) {
            collectionsParam.params["addId"] = addId
        }
        if (!TextUtils.isEmpty(traceCode)) {
            collectionsParam.params["traceCode"] = traceCode
        }
        collectionsParam.params["pId"] = deal.dealId
        // Here index is the one-based overallIndex, while the row position goes into custom.
        collectionsParam.params["index"] = logData.overallIndex + 1
        val pType = CustomLogHelper.getDealNpType(deal)
        // pType goes into the deal-level extendParam rather than the collection entry, and only
        // when getDealNpType returns a value.
        if (pType != null) {
            extendParam.params["pType"] = pType
        }
        // custom holds, in this order, the tab id, the tab name, the one-based position, the
        // one-based subIndex and the fixed tag personalDeal.
        val custom = ArrayList<String>()
        custom.add(TabInfo2.getInstance().wPickTabId)
        custom.add(TabInfo2.getInstance().wPickTabName)
        custom.add((position + 1).toString())
        custom.add((logData.subIndex + 1).toString())
        custom.add("personalDeal")
        collectionsParam.params["custom"] = custom
        val collectionParams = ArrayList<ExtendParam>()
        collectionParams.add(collectionsParam)
        val extend = Extend()
        extend.extendParam = extendParam
        extend.collectionsParam = collectionParams
        val customLogDealItem = CustomLogItem()
        customLogDealItem.code = logCode
        customLogDealItem.extend = extend
        AnalyticsLogQueue.add(mContext, AnalyticsLogQueue.AnalyticsLogType.CustomLog, customLogDealItem)

        // The ad log needs three things: a click URL, an ad id from the row's deal, and a positive
        // timeout from setData.
        if (!TextUtils.isEmpty(deal.adClickUrl) && !TextUtils.isEmpty(addId)) {
            if (adLogTimeOut > 0) {
                AdLogSenderImpl.sendAdLog(deal.adClickUrl, adLogTimeOut)
            }
        }
    }

    /**
     * stickerSlot lasts across binds, so the image listener can reuse or hide the slot attached on
     * an earlier load.
     */
    class DealViewHolder(var binding: PersonalDealItemBinding) : RecyclerView.ViewHolder(binding.root) {
        var stickerSlot: StickerSlot? = null
    }

    companion object {
        const val SALE_COUNT_LIMIT = 999999
    }

    /**
     * A new listener is made on each bind. It keeps the holder so it can update that holder's
     * sticker slot when the load ends.
     */
    class StickerLoadListener(
        val context: Context,
        private val sticker: DealListSticker?,
        var holder: DealViewHolder,
        private val isAdultDeal: Boolean
    ) : ImageLoadListener {

        override fun onLoadCompleted(url: String?, view: ImageView?, resource: Bitmap) {
            // The slot is attached only while the context is an Activity that is neither destroyed
            // nor finishing. With any other context nothing is attached.
            if (context is Activity) {
                val activity = context
                if (!activity.isDestroyed && !activity.isFinishing) {
                    // The last argument is true only for an adult deal when the user lacks adult
                    // certification. The returned slot is stored so the next load can reuse or
                    // hide it.
                    holder.stickerSlot = StickerSlotHelper.attachStickerSlot(CellType.Cell2, holder.stickerSlot, sticker, view, isAdultDeal && !UserInfo.getInstance().adultCertificate)
                }
            }
        }

        /**
         * Hides any sticker left from an earlier bind until the new image completes.
         */
        override fun onLoadStart() {
            if (holder.stickerSlot != null) {
                holder.stickerSlot!!.visibility = View.GONE
            }
        }

        /**
         * A failed load keeps the sticker hidden, since no completed image will attach it.
         */
        override fun onLoadFailed(url: String?, view: ImageView?, e: GlideException?) {
            if (holder.stickerSlot != null) {
                holder.stickerSlot!!.visibility = View.GONE
            }
        }
    }
}
