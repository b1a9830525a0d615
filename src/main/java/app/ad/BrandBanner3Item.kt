/*
 * Builds and binds one brand banner cell: a header made of a logo, a background image, titles and
 * a button, above a horizontally scrolling list driven by BrandBannerAdapter. createViewHolder
 * sizes the views once for each inflated view and stores the holder as the view's tag. setViewInfo
 * fills the holder from data on each bind, swaps in a new list adapter when the scroll view was
 * last bound by another item, and pushes this item's entries into it. Header taps all go through
 * sendLinkClick, which navigates and then logs. The logger built in init is shared by the header
 * and by every list adapter this item creates.
 */
package app.ad

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.category.tracking.BrandCustomLogger
import app.category.util.UiHelper
import app.cell.StickyCellAdapter
import app.databinding3.BrandBanner3Binding
import app.event2.EventNavigator
import app.image2.ImageLoader
import app.text.IndexedText
import app.tracking.AdLogSenderImpl
import app.tracking.TabInfo2
import app.util4.ItemDecorationUtil
import app.util4.ScreenUtil
import app.wpick.WPickLogData
import analytics.event.ActionEventBuilder
import com.renrito.R
import com.renrito.data.NPLink
import com.renrito.network.api.data.wpick.WPickBrandBanner

/**
 * One cell showing a brand header (logo, background, titles, button) above a horizontal list.
 * Every header element opens data.link.
 */
class BrandBanner3Item(context: Context, val data: WPickBrandBanner, logData: WPickLogData) :
    StickyCellAdapter(context) {
    /**
     * Built in init after the log data is set, because its indexes come from getWpickLogData(). It
     * is also handed to each BrandBannerAdapter, so list logs carry the same tab and indexes as
     * header logs.
     */
    private val logger: BrandCustomLogger

    class BrandBanner3ViewHolder(val binding: BrandBanner3Binding) : RecyclerView.ViewHolder(
        binding.root
    )

    override fun inflateLayoutId(): Int {
        return R.layout.brand_banner3
    }

    override fun inflateLayout(inflater: LayoutInflater?, parent: ViewGroup?): View? {
        return null
    }

    override fun createViewHolder(convertView: View, type: Int): View {
        val binding = BrandBanner3Binding.bind(convertView)
        val holder = BrandBanner3ViewHolder(binding)

        binding.brandBanner3LogoImage.setClipToOutline(true)
        // The background fills the screen width at a 375:165 ratio using integer math, so a 1080
        // px screen gives a height of 1080 * 165 / 375 = 475 px.
        binding.brandBanner3BgImage.getLayoutParams().width = ScreenUtil.getScreenWidth(mContext)
        binding.brandBanner3BgImage.getLayoutParams().height = binding.brandBanner3BgImage.getLayoutParams().width * 165 / 375
        binding.brandBanner3Scroll.setLayoutManager(
            LinearLayoutManager(
                mContext,
                LinearLayoutManager.HORIZONTAL,
                false
            )
        )
        // The adapter is created per inflated view, with a null title or logo passed as "", and is
        // replaced when the view is bound to a different item.
        // Its items are supplied on each bind through refreshData.
        binding.brandBanner3Scroll.setAdapter(
            BrandBannerAdapter(
                mContext,
                (data.mainTitle ?: ""),
                (data.logo ?: ""),
                getWpickLogData().overallIndex,
                getWpickLogData().subIndex,
                logger
            )
        )
        // Margins are set up once for each inflated view, using the entry count of the item that
        // creates the view.
        ItemDecorationUtil.addMarginItemDecoration(
            binding.brandBanner3Scroll,
            data.data.size,
            15,
            10
        )

        // The holder is kept as the view's tag, and setViewInfo returns early unless its data
        // argument is a BrandBanner3ViewHolder.
        convertView.setTag(holder)
        return convertView
    }

    override fun setCellType(): Any? {
        return null
    }

    /**
     * This flag belongs to the item instance, not the view, so the header impression is sent on
     * the first bind only, however often the cell is rebound or recycled.
     */
    private var impressionLogged = false

    override fun setViewInfo(convertView: View?, data: Any?, position: Int, subPosition: Int) {
        if (data !is BrandBanner3ViewHolder) {
            return
        }
        val holder = data
        ImageLoader.load(
            getContext(),
            this.data.logoImgUrl,
            holder.binding.brandBanner3LogoImage,
            ImageOptions.getImageOption()
        )
        // Each bind sets fresh listeners on every header view, so a recycled view always opens the
        // link of the item bound last.
        holder.binding.brandBanner3LogoImage.setOnClickListener {
            sendLinkClick(this@BrandBanner3Item.data.link, false)
        }
        holder.binding.brandBanner3LogoText.setText(this.data.logo)
        holder.binding.brandBanner3LogoText.setOnClickListener {
            sendLinkClick(this@BrandBanner3Item.data.link, false)
        }
        ImageLoader.load(
            getContext(),
            this.data.link?.imgUrl,
            holder.binding.brandBanner3BgImage,
            ImageOptions.getImageOption()
        )
        holder.binding.brandBanner3BgImage.setOnClickListener {
            sendLinkClick(this@BrandBanner3Item.data.link, false)
        }
        holder.binding.brandBanner3MainTitle.setText(this.data.mainTitle)
        // Only the main title passes true, which switches both the analytics label and the custom
        // log code and section in sendLinkClick.
        holder.binding.brandBanner3MainTitle.setOnClickListener {
            sendLinkClick(this@BrandBanner3Item.data.link, true)
        }
        holder.binding.brandBanner3SubTitle.setText(this.data.subTitle)
        holder.binding.brandBanner3SubTitle.setOnClickListener {
            sendLinkClick(this@BrandBanner3Item.data.link, false)
        }
        holder.binding.brandBanner3Button.setText(this.data.btnText)
        holder.binding.brandBanner3Button.setOnClickListener {
            sendLinkClick(this@BrandBanner3Item.data.link, false)
        }
        // The scroll view's tag holds the item instance last bound to it and is compared by
        // identity, so rebinding the same item keeps its adapter.
        if (holder.binding.brandBanner3Scroll.getTag() !== this) {
            holder.binding.brandBanner3Scroll.setTag(this)
            holder.binding.brandBanner3Scroll.setAdapter(
                BrandBannerAdapter(
                    mContext,
                    (this.data.mainTitle ?: ""),
                    (this.data.logo ?: ""),
                    getWpickLogData().overallIndex,
                    getWpickLogData().subIndex,
                    logger
                )
            )
        }
        // refreshData hands over this item's entries and log indexes on every bind, and
        // notifyDataSetChanged redraws them. The list is then reset to its first entry so a
        // recycled view does not keep another item's scroll offset.
        if (holder.binding.brandBanner3Scroll.getAdapter() is BrandBannerAdapter) {
            val tabAdapter = holder.binding.brandBanner3Scroll.getAdapter() as BrandBannerAdapter?
            tabAdapter!!.refreshData(
                this.data.data,
                getWpickLogData().overallIndex,
                getWpickLogData().subIndex,
                logger
            )
            tabAdapter.notifyDataSetChanged()
        }
        (holder.binding.brandBanner3Scroll.getLayoutManager() as? LinearLayoutManager)
            ?.scrollToPositionWithOffset(0, 0)

        // The header impression is sent before the adapter's customLogBox is cleared, and both
        // steps run only on this item's first bind.
        if (!impressionLogged) {
            impressionLogged = true
            logger.addImpressionLog(
                "60",
                (this.data.logo ?: ""),
                0,
                this@BrandBanner3Item.data.link,
                "CUSTOM_LOG_BRAND_COLLECTION_TOP"
            )
            if (holder.binding.brandBanner3Scroll.getAdapter() is BrandBannerAdapter) {
                val tabAdapter = holder.binding.brandBanner3Scroll.getAdapter() as BrandBannerAdapter?
                tabAdapter!!.customLogBox?.clear()
            }
        }
    }

    override fun setStickyViewInfo(convertView: View?, data: Any?, sectionPosition: Int, itemPosition: Int) {
    }

    /**
     * A null link does nothing at all: no navigation and no logs. Otherwise navigation comes
     * first, the analytics event is sent only when link.value is non-empty, and the custom click
     * log is always added.
     */
    private fun sendLinkClick(link: NPLink?, isText: Boolean) {
        if (link == null) {
            return
        }
        EventNavigator.doEvent(mContext, link)

        if (!TextUtils.isEmpty(link.value)) {
            // Dimension 51 joins the one-based overall and sub indexes, so overallIndex 0 and
            // subIndex 2 give "1_3".
            ActionEventBuilder("APP_메인").addAction("위메프픽_클릭")
                .addLabel(
                    UiHelper.getWPickTabName2(AdLogSenderImpl) + "_" + (if (isText == true) "브랜드형텍스트배너" else "브랜드형타이틀배너")
                )
                .addDimension(
                    IndexedText(
                        51,
                        (getWpickLogData()
                            .overallIndex + 1).toString() + "_" + (getWpickLogData().subIndex + 1)
                    )
                )
                .addDimension(
                    IndexedText(
                        59,
                        (link.type ?: "")
                    )
                )
                .addDimension(
                    IndexedText(
                        60,
                        (link.value ?: "")
                    )
                )
                .addDimension(IndexedText(66, this.data.mainTitle))
                .addDimension(IndexedText(68, "BND3"))
                .send()

        }

        // This log is added even when link.value is empty, so it records taps that the analytics
        // event above skips.
        logger.addClickLog(
            if (isText == true) "62" else "60",
            (data.logo ?: ""),
            0,
            link,
            if (isText == true) "CUSTOM_LOG_BRAND_COLLECTION_BOTTOM" else "CUSTOM_LOG_BRAND_COLLECTION_TOP"
        )
    }

    init {
        // This must run before the logger is built, because the logger's constructor arguments
        // read getWpickLogData().
        setWpickLogData(logData)
        logger = BrandCustomLogger(
            context,
            "BND3", getWpickLogData().overallIndex, getWpickLogData().subIndex,
            TabInfo2.getInstance().getWPickTabId(),
            TabInfo2.getInstance().getWPickTabName()
        )
    }
}
