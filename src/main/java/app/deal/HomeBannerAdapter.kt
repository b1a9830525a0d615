/*
 * Binds a mixed list of Deal and NPLink items into a RecyclerView: deals get an inflated card with
 * image, name and comma-formatted price, and links get a bare ImageView sized from the first
 * link's aspect ratio. Clicking either item opens it through Navigator or EventNavigator, then
 * sends a labelled event with dimensions and a HomeLogManager record, picking the cl0035 or
 * cl00372 variant by isPromotion. The first bind of each position also sends a HomeLogManager
 * record with code "I", and customLogBox keeps later rebinds from repeating it. allIndex,
 * adminIndex and bannerNo are read at bind and click time, so callers set them before items are
 * bound.
 */
package app.deal

import android.content.Context
import android.graphics.Outline
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.text.IndexedText as CustomDimension
import com.bumptech.glide.load.engine.DiskCacheStrategy
import app.category.util.UiHelper.getWPickTabName2 as getPickTabName
import app.event2.EventNavigator
import app.image2.FadeRequestOptions
import app.image2.ImageLoader
import app.tracking.AdLogSenderImpl
import app.util.toPx
import app.util3.Navigator
import app.util4.getCommaStr
import com.google.android.exoplayer2.extractor.d_2
import com.renrito.R
import com.renrito.data.Deal
import com.renrito.data.NPLink
import com.renrito.list.manager.home.HomeLogManager
import com.renrito.network.parse.ParseNPLink

/**
 * data holds Deal and NPLink objects in display order, and isPromotion selects the label texts and
 * the HomeLogManager method used in every log call.
 */
class HomeBannerAdapter(
    val context: Context,
    var data: ArrayList<Any>,
    var bannerNo: Int?,
    var isPromotion: Boolean
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        /**
         * Opens the deal first, then logs the click; with(adapter) gives the handler the adapter's
         * context, indices and isPromotion.
         */
        fun onDealClick(adapter: HomeBannerAdapter, deal: Deal, position: Int) {
            with(adapter) {
                Navigator.showDeal(context, deal)
                // With allIndex 2 and adminIndex 0 this gives "3_1", and with position 4 dimension
                // 51 becomes "3_1_5"; with adminIndex -1 only "3" is used, giving "3_5".
                val index = if (adminIndex >= 0) "${allIndex + 1}_${adminIndex + 1}" else "${allIndex + 1}"
                // The promotion variant uses fixed label texts, while the other variant prefixes
                // the third label with the tab name from getPickTabName.
                d_2.actionEventWithLabel(
                    "APP_메인",
                    if (isPromotion) "프로모션배너_클릭" else "예시몰픽_클릭",
                    if (isPromotion) "확장형상품" else "${getPickTabName(AdLogSenderImpl)}_확장형상품"
                )
                    .addDimension(CustomDimension(51, "${index}_${position + 1}"))
                    .addDimension(CustomDimension(55, "$bannerNo"))
                    .addDimension(CustomDimension(59, deal.dealType))
                    .addDimension(CustomDimension(60, deal.dealId))
                    .send()
                // The promotion log has no adminIndex argument; the other variant passes it
                // between allIndex and position.
                if (isPromotion)
                    HomeLogManager.cl0035(
                        "C",
                        context,
                        deal.dealType,
                        deal.dealId,
                        allIndex,
                        position,
                        bannerNo,
                        ""
                    )
                else
                    HomeLogManager.cl00372(
                        "C",
                        context,
                        deal.dealType,
                        deal.dealId,
                        allIndex,
                        adminIndex,
                        position,
                        bannerNo,
                        ""
                    )
            }
        }

        /**
         * Same flow as onDealClick, but the link is converted by ParseNPLink and dispatched
         * through EventNavigator, and imgAlt is logged as well.
         */
        fun onLinkClick(adapter: HomeBannerAdapter, link: NPLink, position: Int) {
            with(adapter) {
                EventNavigator.doEvent(context, ParseNPLink.convertToLink(link))
                // The labelled event is skipped for links whose type is "NONE", yet the
                // HomeLogManager click record below is still sent for them.
                if (link.type != "NONE") {
                    val index = if (adminIndex >= 0) "${allIndex + 1}_${adminIndex + 1}" else "${allIndex + 1}"
                    d_2.actionEventWithLabel(
                        "APP_메인",
                        if (isPromotion) "프로모션배너_클릭" else "예시몰픽_클릭",
                        if (isPromotion) "확장형배너" else "${getPickTabName(AdLogSenderImpl)}_확장형배너"
                    )
                        .addDimension(CustomDimension(51, "${index}_${position + 1}"))
                        .addDimension(CustomDimension(55, "$bannerNo"))
                        .addDimension(CustomDimension(59, link.type))
                        .addDimension(CustomDimension(60, link.value))
                        .addDimension(CustomDimension(66, link.imgAlt))
                        .send()
                }
                // Null link fields are passed as empty strings to the log manager, while the
                // dimensions above pass them unchanged.
                if (isPromotion)
                    HomeLogManager.cl0035(
                        "C",
                        context,
                        link.type ?: "",
                        link.value ?: "",
                        allIndex,
                        position,
                        bannerNo,
                        link.imgAlt ?: ""
                    )
                else
                    HomeLogManager.cl00372(
                        "C",
                        context,
                        link.type ?: "",
                        link.value ?: "",
                        allIndex,
                        adminIndex,
                        position,
                        bannerNo,
                        link.imgAlt ?: ""
                    )
            }
        }
    }

    /**
     * Default card size, replaced for link banners in init; both values go through toPx when the
     * view is created.
     */
    private var itemWidth: Float = 245f
    private var itemHeight: Float = 153f
    private val loadOptions =
        FadeRequestOptions.Builder(true, DiskCacheStrategy.RESOURCE)
            .fadeInAnimate(true).build()
    /**
     * Both are -1 until set from outside; a negative adminIndex drops the second part of the
     * logged index.
     */
    var allIndex: Int = -1
    var adminIndex: Int = -1

    // 1-based positions whose impression has already been logged
    val customLogBox: MutableList<Int> = ArrayList()

    init {
        // Link banners keep the aspect ratio of the first link at the fixed height
        data.find { it is NPLink }?.let {
            // Width is scaled so the link keeps its aspect ratio at a height of 153: a 600×300
            // image gives 600 × 153 / 300 = 306.
            itemWidth = (it as NPLink).let { link -> link.imgWidth * itemHeight / link.imgHeight }
        }
    }

    override fun getItemViewType(position: Int): Int {
        // Anything that is neither Deal nor NPLink falls to type 0, the deal layout.
        return when (data[position]) {
            is Deal -> 0
            is NPLink -> 1
            else -> 0
        }
    }

    override fun getItemCount() = data.size

    /**
     * Each branch fills the view, attaches the click handler and logs the position the first time
     * it is bound.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            0 -> if (holder is DealViewHolder) {
                (data[position] as Deal).let { deal ->
                    ImageLoader.load(context, deal.mediumImgUrl, holder.image, loadOptions)
                    holder.title.text = deal.dealName
                    holder.price.text = getCommaStr(deal.price)
                    holder.won.text = deal.priceText
                    // The listener captures the position from this bind and passes it to
                    // onDealClick for the logged index.
                    holder.layout.setOnClickListener { onDealClick(this, deal, position) }
                    // The key is position + 1, and the list is never cleared in this class, so a
                    // position that scrolls back into view is not logged again.
                    customLogBox.let { li ->
                        if (!(li.contains(position + 1))) {
                            li.add(position + 1)
                            if (isPromotion)
                                HomeLogManager.cl0035(
                                    "I",
                                    context,
                                    deal.dealType,
                                    deal.dealId,
                                    allIndex,
                                    position,
                                    bannerNo,
                                    ""
                                )
                            else
                                HomeLogManager.cl00372(
                                    "I",
                                    context,
                                    deal.dealType,
                                    deal.dealId,
                                    allIndex,
                                    adminIndex,
                                    position,
                                    bannerNo,
                                    ""
                                )
                        }
                    }
                }
            }
            // Type 1 holders are always the bare ImageView made in onCreateViewHolder, so itemView
            // can be cast directly.
            1 -> {
                (holder.itemView as ImageView).let { imageView ->
                    imageView.setBackgroundResource(R.drawable.bg_home_deal_info)
                    (data[position] as NPLink).let { link ->
                        imageView.clipToOutline = true
                        ImageLoader.load(context, link.imgUrl, imageView, loadOptions)
                        // As with deals, the bound position and link are captured in the listener.
                        imageView.setOnClickListener { onLinkClick(this, link, position) }
                        // Deal and link positions share one customLogBox, keyed only by position.
                        customLogBox.let { li ->
                            if (!(li.contains(position + 1))) {
                                li.add(position + 1)
                                if (isPromotion)
                                    HomeLogManager.cl0035(
                                        "I",
                                        context,
                                        link.type ?: "",
                                        link.value ?: "",
                                        allIndex,
                                        position,
                                        bannerNo,
                                        link.imgAlt ?: ""
                                    )
                                else
                                    HomeLogManager.cl00372(
                                        "I",
                                        context,
                                        link.type ?: "",
                                        link.value ?: "",
                                        allIndex,
                                        adminIndex,
                                        position,
                                        bannerNo,
                                        link.imgAlt ?: ""
                                    )
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Moves the rounded rectangle's top edge up by the radius, so its top corners fall outside the
     * view and only the bottom two corners appear rounded.
     */
    class RoundOutlineProvider : ViewOutlineProvider() {
        override fun getOutline(view: View?, outline: Outline?) {
            val radius = 5.toPx()
            // The radius comes from 5.toPx() and is reused as both the top offset and the corner
            // radius.
            outline?.setRoundRect(0, -radius, view!!.width, view.height, radius.toFloat())
        }
    }

    /**
     * viewType 0 inflates the deal card; any other value builds a link ImageView.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            // The card is inflated without a parent, so it gets no layout params from a parent
            // here.
            0 -> DealViewHolder(LayoutInflater.from(context).inflate(R.layout.deal_h_layout, null))
                .apply {
                    // Clipping the card, image and info area to their outlines rounds their drawn
                    // content; info uses RoundOutlineProvider, so only its bottom corners are
                    // rounded.
                    layout.clipToOutline = true
                    image.clipToOutline = true
                    info.outlineProvider = RoundOutlineProvider()
                    info.clipToOutline = true
                }
            else -> LinkViewHolder(ImageView(context).apply {
                // FIT_XY stretches the image to fill the fixed size computed in init.
                scaleType = ImageView.ScaleType.FIT_XY
                layoutParams = ViewGroup.LayoutParams(
                    itemWidth.toPx(),
                    itemHeight.toPx()
                )
            })
        }
    }

    /**
     * Holds only the ImageView; binding reads itemView directly.
     */
    inner class LinkViewHolder(v: View) : RecyclerView.ViewHolder(v)
    /**
     * Looks up the card's child views once per holder so binding can set them directly.
     */
    inner class DealViewHolder(var layout: View) : RecyclerView.ViewHolder(layout) {
        var image: ImageView = layout.findViewById(R.id.image)
        var info: View = layout.findViewById(R.id.info)
        var title: TextView = layout.findViewById(R.id.title)
        var price: TextView = layout.findViewById(R.id.price)
        var won: TextView = layout.findViewById(R.id.won)
    }
}
