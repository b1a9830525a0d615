/*
 * Shows a brand banner whose header has a logo, a background image, two titles and a button, with
 * up to six deals laid out in two rows of three, and logs taps and impressions for it.
 * createViewHolder binds the layout once, sizes the images from the screen width and keeps
 * per-slot view holders in view tags. setViewInfo expects that root BannerHolder as its data
 * argument and fills the slots from this.data.data. Header taps go through openLink and deal taps
 * through onDealClick; each sends an ActionEventBuilder event plus a BrandCustomLogger click log.
 * Impression state lives in the cell, so the header and each deal position are logged at most once
 * per cell instance.
 */
package app.ad

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import analytics.event.ActionEventBuilder
import app.cell.StickyCellAdapter
import app.category.tracking.BrandCustomLogger
import app.category.util.UiHelper
import app.databinding3.BrandBanner2Binding
import app.event2.EventNavigator
import app.image2.ImageLoader
import app.text.IndexedText
import app.tracking.AdLogSenderImpl
import app.tracking.TabInfo2
import app.util.toPx
import app.util3.Navigator
import app.util4.ScreenUtil
import app.util4.getCommaStr
import com.renrito.data.Deal
import com.renrito.data.NPLink
import com.renrito.network.api.data.wpick.WPickBrandBanner
import app.wpick.WPickLogData

/**
 * logData is stored into wpickLogData in init, and both onDealClick and openLink read it for the
 * position dimension.
 */
class WPickBrandBanner2Cell(context: Context, val data: WPickBrandBanner, logData: WPickLogData) : StickyCellAdapter(context) {
    /**
     * Cleared after the first bind, so the header impression ("60", position 0) is sent only once.
     */
    private var isFirstExposure: Boolean = true
    private val logger: BrandCustomLogger
    /**
     * Holds the 1-based positions (i + 1) of deals whose impression was already logged; the list
     * is never cleared, so rebinding does not log them again.
     */
    private val shownPositions: ArrayList<Int> = ArrayList()

    companion object {
        // Dimension 51 joins overall, sub and slot indexes, each made 1-based: overallIndex 2,
        // subIndex 0 and i 4 give "3_1_5".
        fun onDealClick(cell: WPickBrandBanner2Cell, item: Deal, i: Int) {
            with(cell) {
                val context = mContext

                Navigator.showDeal(context, item)

                ActionEventBuilder("APP_메인")
                        .addAction("스토어추천_클릭")
                        .addLabel(UiHelper.getWPickTabName2(AdLogSenderImpl) + "_브랜드형상품")
                        .addDimension(IndexedText(51, (wpickLogData.overallIndex + 1).toString() + "_" + (wpickLogData.subIndex + 1) + "_" + (i + 1)))
                        .addDimension(IndexedText(59, item.dealType))
                        .addDimension(IndexedText(60, item.dealId))
                        .addDimension(IndexedText(66, this.data.mainTitle))
                        .addDimension(IndexedText(68, "BND2"))
                        .send()

                // The logger gets the 0-based i, while dimension 51 uses i + 1; a null logo is
                // sent as an empty string.
                logger.addClickLog("64", this.data.logo ?: "", i, item, "CUSTOM_LOG_BRAND_COLLECTION_MID")
            }
        }
    }

    /**
     * itemLayout is filled in slot order 0..5 by createViewHolder, and setViewInfo reads it back
     * by the same index, so both loops must agree on six slots.
     */
    class BannerHolder(val binding: BrandBanner2Binding) : RecyclerView.ViewHolder(binding.root) {
        val itemLayout: ArrayList<View> = ArrayList()
    }

    /**
     * Stored as the tag of each deal view; every lateinit field is assigned in createViewHolder,
     * and reading one before that throws.
     */
    class DealHolder {
        lateinit var countLayout: View
        lateinit var image: ImageView
        lateinit var name: TextView
        lateinit var price: TextView
        lateinit var priceSuffix: TextView
        lateinit var saleCount: TextView
        lateinit var saleCountSuffix: TextView
        lateinit var soldout: ImageView
    }

    init {
        // Must run before the reads below, which build the logger from the same indexes.
        wpickLogData = logData

        val overallIndex = wpickLogData.overallIndex
        val subIndex = wpickLogData.subIndex
        val tabId = TabInfo2.getInstance().wPickTabId
        val tabName = TabInfo2.getInstance().wPickTabName
        logger = BrandCustomLogger(context, "BND2", overallIndex, subIndex, tabId, tabName)
    }

    override fun setCellType(): Any? = null

    override fun inflateLayout(inflater: LayoutInflater?, parent: ViewGroup?): View? = null

    override fun inflateLayoutId(): Int = app.R.layout.brand_banner2

    override fun createViewHolder(convertView: View, viewType: Int): View? {
        val binding = BrandBanner2Binding.bind(convertView)
        val holder = BannerHolder(binding)

        binding.brandBanner2LogoImage.setClipToOutline(true)
        binding.brandBanner2BgImage.layoutParams.width = ScreenUtil.getScreenWidth(context)
        // Keeps a 375:165 ratio with integer math: a 1080 px wide screen gives 1080 * 165 / 375 =
        // 475 px of height.
        binding.brandBanner2BgImage.layoutParams.height = binding.brandBanner2BgImage.layoutParams.width * 165 / 375

        // There are six deal slots, found by name as brand_banner_deal_item_0 to
        // brand_banner_deal_item_5 (the binding's ids). The layout must define all six, or the lookup returns nothing
        // and the following findViewById calls fail.
        for (i in 0..5) {
            val resId = mContext.getResources().getIdentifier(UiHelper.appendIntString("brand_banner_deal_item_", i), "id", mContext.getPackageName())
            val dealView = convertView.findViewById<View>(resId)
            val dealHolder = DealHolder()

            dealHolder.image = dealView.findViewById(app.R.id.brand_banner2_deal_item_image)
            dealHolder.soldout = dealView.findViewById(app.R.id.brand_banner2_deal_soldout_image)
            dealHolder.countLayout = dealView.findViewById(app.R.id.brand_banner2_count_layout)
            dealHolder.saleCount = dealView.findViewById(app.R.id.brand_banner2_deal_item_sale_count)
            dealHolder.saleCountSuffix = dealView.findViewById(app.R.id.brand_banner2_deal_item_sale_count_suffix)
            dealHolder.price = dealView.findViewById(app.R.id.brand_banner2_deal_item_price)
            dealHolder.priceSuffix = dealView.findViewById(app.R.id.brand_banner2_deal_item_won)
            dealHolder.name = dealView.findViewById(app.R.id.brand_banner2_deal_item_title)

            // three deals per row, minus the horizontal margins
            val dealWidth = (ScreenUtil.getScreenWidth(mContext) - 50.toPx()) / 3

            dealHolder.image.layoutParams.width = dealWidth
            dealHolder.image.layoutParams.height = dealWidth

            // The sold-out overlay gets the same square size as the image, so it covers the image
            // exactly.
            dealHolder.soldout.layoutParams.width = dealWidth
            dealHolder.soldout.layoutParams.height = dealWidth

            // setViewInfo gets this holder back from the tag and checks its type before use.
            dealView.tag = dealHolder
            holder.itemLayout.add(dealView)
        }

        // The root tag carries the BannerHolder, so the cell's views can be reached from the root
        // view.
        convertView.setTag(holder)

        return convertView
    }

    /**
     * Does nothing unless data is a BannerHolder.
     */
    override fun setViewInfo(view: View?, data: Any?, position: Int, viewType: Int) {
        if (data is BannerHolder) {
            val holder = data
            val binding = holder.binding

            // The second row shows only with more than three items; with three or fewer it is GONE
            // and takes no space.
            binding.brandBanner2SecondLane.setVisibility(if (this.data.data.size > 3) View.VISIBLE else View.GONE)
            ImageLoader.load(mContext, this.data.logoImgUrl, binding.brandBanner2LogoImage, ImageOptions.getImageOption())
            // Logo, background and titles all open the same link with btnClicked false; only the
            // button passes true, which changes the log label and codes.
            binding.brandBanner2LogoImage.setOnClickListener(View.OnClickListener { openLink(this.data.link, false) })
            binding.brandBanner2LogoText.setText(this.data.logo)
            binding.brandBanner2LogoText.setOnClickListener(View.OnClickListener { openLink(this.data.link, false) })
            ImageLoader.load(mContext, this.data.link?.imgUrl, binding.brandBanner2BgImage, ImageOptions.getImageOption())
            binding.brandBanner2BgImage.setOnClickListener(View.OnClickListener { openLink(this.data.link, false) })
            binding.brandBanner2MainTitle.setText(this.data.mainTitle)
            binding.brandBanner2MainTitle.setOnClickListener(View.OnClickListener { openLink(this.data.link, false) })
            binding.brandBanner2SubTitle.setText(this.data.subTitle)
            binding.brandBanner2SubTitle.setOnClickListener(View.OnClickListener { openLink(this.data.link, false) })
            binding.brandBanner2Button.setText(this.data.btnText)
            binding.brandBanner2Button.setOnClickListener(View.OnClickListener { openLink(this.data.link, true) })

            // All six slots are visited on every bind; a slot past the end of the list, or one
            // whose item is not a Deal, is made INVISIBLE, so it keeps its space in the row.
            for (i in 0..5) {
                val dealView = holder.itemLayout.get(i)

                if (i < this.data.data.size) {
                    val item = this.data.data.get(i)

                    if (item is Deal && dealView.getTag() is DealHolder) {
                        dealView.setVisibility(View.VISIBLE)

                        val dealHolder = dealView.getTag() as DealHolder

                        ImageLoader.load(mContext, item.mediumImgUrl, dealHolder.image, ImageOptions.getImageOption())
                        dealHolder.image.setClipToOutline(true)

                        dealHolder.soldout.setClipToOutline(true)
                        dealHolder.soldout.setVisibility(if (item.isSoldOut) View.VISIBLE else View.GONE)
                        dealHolder.name.setText(item.dealName)
                        dealHolder.price.setText(getCommaStr(item.price))
                        dealHolder.priceSuffix.setText(item.priceText)

                        // A null qtySaled counts as 0 and hides the count.
                        val saleCount: Int = item.qtySaled ?: 0

                        if (saleCount > 0) {
                            dealHolder.countLayout.setVisibility(View.VISIBLE)
                            // Counts above 999999 show as 999999 followed by "+", so 1,234,567 is
                            // displayed capped.
                            dealHolder.saleCount.setText(if (saleCount > 999999) getCommaStr(999999) + "+" else getCommaStr(saleCount))

                            if (!TextUtils.isEmpty(item.salesCountSuffix)) {
                                dealHolder.saleCountSuffix.setText(item.salesCountSuffix)
                            } else {
                                // Used when the deal has no salesCountSuffix of its own.
                                dealHolder.saleCountSuffix.setText("개 구매")
                            }
                        } else {
                            // INVISIBLE rather than GONE, so the card keeps the same height
                            // whether or not a count is shown.
                            dealHolder.countLayout.setVisibility(View.INVISIBLE)
                        }

                        // The listener captures this bind's item and index; a later bind replaces
                        // it.
                        dealView.setOnClickListener { onDealClick(this, item, i) }

                        // impression is logged once per deal position
                        if (!shownPositions.contains(i + 1)) {
                            // The position is recorded before logging, so the check above blocks
                            // repeats of the same slot.
                            shownPositions.add(i + 1)
                            logger.addImpressionLog("64", this.data.logo ?: "", i, item, "CUSTOM_LOG_BRAND_COLLECTION_MID")
                        }
                    } else {
                        dealView.setVisibility(View.INVISIBLE)
                    }
                } else {
                    dealView.setVisibility(View.INVISIBLE)
                }
            }

            // The header impression logs this.data.link as its item at position 0.
            if (isFirstExposure) {
                isFirstExposure = false
                logger.addImpressionLog("60", this.data.logo ?: "", 0, this.data.link, "CUSTOM_LOG_BRAND_COLLECTION_TOP")
            }
        }
    }

    /**
     * Left empty, so this cell fills no sticky view.
     */
    override fun setStickyViewInfo(view: View?, data: Any?, position: Int, viewType: Int) {
    }

    private fun openLink(link: NPLink?, btnClicked: Boolean) {
        // A null link means no navigation and no logging at all.
        if (link == null) return

        EventNavigator.doEvent(context, link)

        // The action event is sent only when link.value is non-empty, but the click log below is
        // sent either way.
        if (!TextUtils.isEmpty(link.value)) {
            ActionEventBuilder("APP_메인").addAction("스토어추천_클릭")
                    .addLabel(UiHelper.getWPickTabName2(AdLogSenderImpl) + "_" + (if (btnClicked) "브랜드형텍스트배너" else "브랜드형타이틀배너"))
                    .addDimension(IndexedText(51, (wpickLogData.overallIndex + 1).toString() + "_" + (wpickLogData.subIndex + 1)))
                    .addDimension(IndexedText(59, link.type ?: ""))
                    .addDimension(IndexedText(60, link.value ?: ""))
                    .addDimension(IndexedText(66, data.mainTitle))
                    .addDimension(IndexedText(68, "BND2"))
                    .send()
        }

        // A button tap logs "62" with the BOTTOM tag; other header taps log "60" with the TOP tag,
        // the same code the header impression uses.
        logger.addClickLog(if (btnClicked) "62" else "60", this.data.logo ?: "", 0, link, if (btnClicked) "CUSTOM_LOG_BRAND_COLLECTION_BOTTOM" else "CUSTOM_LOG_BRAND_COLLECTION_TOP")
    }
}
