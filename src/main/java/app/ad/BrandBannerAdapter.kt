/*
 * Shows a mixed list of Deal and NPLink items as fixed-size image banners, each with a sold-out
 * overlay. onCreateViewHolder sizes and clips each cell, and onBindViewHolder picks the image
 * scaling, click handler and overlay by item type, then logs a first impression for each position
 * through helper. A click navigates first, then sends an analytics event and a click log.
 * refreshData swaps the contents and indices without notifying RecyclerView, so the caller has to
 * request the redraw.
 */
package app.ad

import analytics.event.ActionEventBuilder
import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.renrito.data.Deal
import com.renrito.data.NPLink
import app.databinding3.BrandBanner3ItemBinding
import app.event2.EventNavigator
import app.image2.ImageLoader
import app.category.tracking.BrandCustomLogger
import app.util3.Navigator
import app.category.util.UiHelper.getWPickTabName2 as getPickTabName
import app.text.IndexedText
import app.tracking.AdLogSenderImpl
import app.util.toPx

class BrandBannerAdapter(
    val context: Context,
    private val title: String,
    private val logo: String,
    private var sectionIndex: Int,
    private var rowIndex: Int,
    private var helper: BrandCustomLogger
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Holds Deal or NPLink items; an item of any other type matches no branch in the when, so its
     * view is left as the recycled holder had it, yet its impression is still logged.
     */
    var data = ArrayList<Any>()
    /**
     * Positions whose impression has already been logged. refreshData does not clear it, so
     * positions logged before a refresh stay suppressed afterwards.
     */
    val customLogBox: MutableList<Int> = ArrayList()

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as? BrandBannerViewHolder)?.let { viewHolder ->
            viewHolder.binding.let {
                when(val item = data[position]) {
                    is Deal -> {
                        // Deal images are cropped to fill the cell, while link banners are
                        // stretched to it with FIT_XY below.
                        it.brandBanner3ItemImg.scaleType = ImageView.ScaleType.CENTER_CROP
                        ImageLoader.load(context, item.mediumImgUrl, it.brandBanner3ItemImg, ImageOptions.getImageOption())
                        it.brandBanner3ItemImg.setOnClickListener { onDealClick(item, position) }
                        // Visibility is set in both branches because holders are recycled and may
                        // still show a previous item's overlay.
                        if (item.isSoldOut) {
                            it.brandBanner3ItemSoldout.visibility = View.VISIBLE
                        } else {
                            it.brandBanner3ItemSoldout.visibility = View.GONE
                        }
                    }

                    is NPLink -> {
                        it.brandBanner3ItemImg.scaleType = ImageView.ScaleType.FIT_XY
                        ImageLoader.load(context, item.imgUrl, it.brandBanner3ItemImg, ImageOptions.getImageOption())
                        it.brandBanner3ItemImg.setOnClickListener { onLinkClick(item, position) }
                        // Hides an overlay left visible by a sold-out deal previously bound to
                        // this holder.
                        it.brandBanner3ItemSoldout.visibility = View.GONE
                    }
                }
            }

            // Each position's impression is logged only once
            if (!customLogBox.contains(position)) {
                customLogBox.add(position)
                helper.addImpressionLog("61", logo, position, data[position], "CUSTOM_LOG_BRAND_COLLECTION_MID")
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return BrandBannerViewHolder(BrandBanner3ItemBinding.inflate(LayoutInflater.from(context), parent, false)).apply {
            binding.run {
                // Every cell gets a fixed 234 by 82 dp size, converted to pixels, whatever the
                // layout declares.
                root.layoutParams = ViewGroup.LayoutParams(234.toPx(), 82.toPx())
                brandBanner3ItemImg.clipToOutline = true
                brandBanner3ItemSoldout.scaleType = ImageView.ScaleType.CENTER_CROP
                brandBanner3ItemSoldout.clipToOutline = true
            }
        }
    }

    /**
     * Refills the existing list in place rather than replacing it, so the list object held by this
     * adapter stays the same.
     */
    fun refreshData(data: ArrayList<Any>, sectionIndex: Int, rowIndex: Int, helper: BrandCustomLogger) {
        this.data.clear()
        this.data.addAll(data)
        this.sectionIndex = sectionIndex
        this.rowIndex = rowIndex
        this.helper = helper
    }

    private fun onDealClick(item: Any, position: Int) {
        item as Deal
        Navigator.showDeal(context, item)
        // Dimension 51 encodes 1-based section, row and position, e.g. sectionIndex 0, rowIndex 2
        // and position 4 give "1_3_5".
        ActionEventBuilder("APP_메인").addAction("스토어추천_클릭")
                .addLabel(getPickTabName(AdLogSenderImpl) + "_브랜드형상품")
                .addDimension(IndexedText(51, "${sectionIndex+1}_${rowIndex+1}_${position+1}"))
                .addDimension(IndexedText(59, item.dealType))
                .addDimension(IndexedText(60, item.dealId))
                .addDimension(IndexedText(66, title))
                .addDimension(IndexedText(68, "BND3"))
                .send()
        helper.addClickLog("61", logo, position, item, "CUSTOM_LOG_BRAND_COLLECTION_MID")
    }

    private fun onLinkClick(item: Any, position: Int) {
        item as NPLink

        EventNavigator.doEvent(context, item)

        // The analytics event is skipped when the link value is empty, but the click log below is
        // still sent.
        if(!TextUtils.isEmpty(item.value)) {
            ActionEventBuilder("APP_메인").addAction("스토어추천_클릭")
                    .addLabel(getPickTabName(AdLogSenderImpl) + "_브랜드형배너")
                    .addDimension(IndexedText(51, "${sectionIndex+1}_${rowIndex+1}_${position+1}"))
                    .addDimension(IndexedText(59, item.type))
                    .addDimension(IndexedText(60, item.value))
                    .addDimension(IndexedText(66, title))
                    .addDimension(IndexedText(68, "BND3"))
                    .send()
        }
        helper.addClickLog("61", logo, position, item, "CUSTOM_LOG_BRAND_COLLECTION_MID")
    }

    /**
     * Holds the inflated binding so bind calls can reach the image and overlay views directly.
     */
    class BrandBannerViewHolder(val binding: BrandBanner3ItemBinding) : RecyclerView.ViewHolder(binding.root)
}
