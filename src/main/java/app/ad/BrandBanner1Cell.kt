/*
 * Renders one brand banner cell: a logo, a tappable title, a subtitle that can be expanded, a
 * button, and a horizontal carousel of deals and links that seems endless because it reports a
 * huge item count and reduces every position modulo the list size. createViewHolder runs once per
 * inflated view; it sizes the pager and attaches a transformer and adapter. setViewInfo rebinds
 * the text, click handlers and page callback, refreshes the adapter and jumps to the middle.
 * Cell-level state survives rebinds, so each item's impression is logged once and an expanded
 * subtitle stays expanded.
 */
package app.ad

import analytics.event.ActionEventBuilder
import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import androidx.viewpager2.widget.ViewPager2
import app.cell.StickyCellAdapter
import com.bumptech.glide.load.engine.DiskCacheStrategy
import app.category.tracking.BrandCustomLogger
import app.category.util.UiHelper
import app.databinding3.BrandBanner1Binding
import app.databinding3.BrandBannerBinding
import app.databinding3.DealListItemBinding5
import app.event2.EventNavigator
import app.image2.FadeRequestOptions
import app.image2.ImageLoader
import app.text.IndexedText
import app.tracking.AdLogSenderImpl
import app.tracking.TabInfo2
import app.util.toPx
import app.util3.Navigator
import app.util4.ScreenUtil
import app.wpick.WPickLogData
import com.renrito.R
import com.renrito.data.Deal
import com.renrito.data.NPLink
import com.renrito.network.api.data.wpick.WPickBrandBanner

class BrandBanner1Cell(context: Context, val data: WPickBrandBanner, log: WPickLogData) : StickyCellAdapter(context) {
    private val logHelper: BrandCustomLogger
    /**
     * Holds the 1-based positions of carousel items whose impression has already been sent, so
     * each item is logged at most once for this cell instance.
     */
    private val impressedPositions: ArrayList<Int>
    /**
     * Set on the first bind so the title impression and the first-page impression are sent once,
     * not again on each rebind of a recycled view.
     */
    private var impressionLogged = false
    /**
     * Once the user taps the more button, this stays true, so later binds show the subtitle
     * without the two-line limit.
     */
    private var expanded = false

    class BrandBannerViewHolder(val binding: BrandBannerBinding): RecyclerView.ViewHolder(binding.root) {
        /**
         * Holds the last callback registered on this holder's pager, so the next bind can remove
         * it before adding a new one.
         */
        var pageCallback: ViewPager2.OnPageChangeCallback? = null
    }

    class BrandBannerPagerAdapter(val context: Context, private var title: String, private var overallIndex: Int, private var subIndex: Int, private var items: ArrayList<Any>, private val itemWidth: Int, private val itemHeight: Int, private var logHelper: BrandCustomLogger) :
        RecyclerView.Adapter<ViewHolder>() {

        var imageOption: FadeRequestOptions =
            FadeRequestOptions.Builder(true, DiskCacheStrategy.RESOURCE)
                .placeholder(R.drawable.img_empty_square)
                .build()

        override fun getItemCount(): Int {
            // A fixed large count makes the carousel appear endless. Every position is reduced
            // modulo items.size, so items must not be empty. For example, with 3 items position 7
            // maps to item 1.
            return 100000
        }

        /**
         * Any item that is not a Deal is treated as a link.
         */
        override fun getItemViewType(position: Int): Int {
            val itemPosition = position % items.size
            return if (items[itemPosition] is Deal) {
                VIEW_TYPE_DEAL
            } else {
                VIEW_TYPE_LINK
            }
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val itemPosition = position % items.size
            val item = items[itemPosition]
            if (holder is DealViewHolder && item is Deal) {
                // Image height scales with the card width: (itemWidth + 10.toPx()) * 453 / 516.
                // The info area gets the rest of itemHeight, so the two together fill the pager
                // height.
                holder.binding.brandBanner1DealImage.layoutParams.height = (itemWidth + 10.toPx()) * 453 / 516
                holder.binding.brandBanner1DealInfo.layoutParams.height = itemHeight - holder.binding.brandBanner1DealImage.layoutParams.height
                holder.binding.deal = item
                holder.binding.root.setOnClickListener {
                    Navigator.showDeal(context, item)
                    // Dimension 51 joins 1-based indices, e.g. overallIndex 0, subIndex 2 and
                    // itemPosition 4 give "1_3_5". itemPosition is the reduced index, not the raw
                    // adapter position.
                    ActionEventBuilder("APP_메인")
                        .addAction("예시픽_클릭")
                        .addLabel(UiHelper.getWPickTabName2(AdLogSenderImpl) + "_브랜드형상품")
                        .addDimension(IndexedText(51, "${overallIndex+1}_${subIndex+1}_${itemPosition+1}"))
                        .addDimension(IndexedText(59, item.dealType))
                        .addDimension(IndexedText(60, item.dealId))
                        .addDimension(IndexedText(66, title))
                        .addDimension(IndexedText(68, BRAND_BANNER1))
                        .send()
                    logHelper.addClickLog("59", title, itemPosition,
                        item,
                        "CUSTOM_LOG_BRAND_COLLECTION_MID")
                }
            } else if (holder is LinkViewHolder && item is NPLink) {
                holder.binding.root.setOnClickListener {
                    EventNavigator.doEvent(context, item)
                    // The analytics event is sent only when the link has a value, but the custom
                    // click log below is sent either way.
                    if (!TextUtils.isEmpty(item.value)) {
                        ActionEventBuilder("APP_메인")
                            .addAction("예시픽_클릭")
                            .addLabel(UiHelper.getWPickTabName2(AdLogSenderImpl) + "_브랜드형배너")
                            .addDimension(IndexedText(51, "${overallIndex+1}_${subIndex+1}_${itemPosition+1}"))
                            .addDimension(IndexedText(59, item.type))
                            .addDimension(IndexedText(60, item.value))
                            .addDimension(IndexedText(66, title))
                            .addDimension(IndexedText(68, BRAND_BANNER1))
                            .send()
                    }
                    logHelper.addClickLog("59", title, itemPosition,
                        item,
                        "CUSTOM_LOG_BRAND_COLLECTION_MID")
                }

                // Link images are loaded on every bind using this adapter's placeholder options.
                ImageLoader.load(context, item.imgUrl, holder.binding.brandBanner1LinkImage, imageOption)
            }
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): ViewHolder {
            return if (viewType == VIEW_TYPE_DEAL) {
                DealViewHolder(DealListItemBinding5.inflate(LayoutInflater.from(context),parent,false))
            } else {
                LinkViewHolder(BrandBanner1Binding.inflate(LayoutInflater.from(context),parent,false))
            }
        }

        class DealViewHolder(val binding : DealListItemBinding5) : ViewHolder(binding.root)
        class LinkViewHolder(val binding: BrandBanner1Binding): ViewHolder(binding.root)
        /**
         * Swaps the list and logging context in place without notifying. The caller must call
         * notifyDataSetChanged afterwards, as setViewInfo does.
         */
        fun refreshData(datas: ArrayList<Any>, _wRank : Int, _eRank : Int, _log : BrandCustomLogger) {
            this.items = datas
            this.overallIndex = _wRank
            this.subIndex = _eRank
            this.logHelper = _log
        }

        companion object {
            const val VIEW_TYPE_DEAL = 0
            const val VIEW_TYPE_LINK = 1
        }
    }

    init {
        // This must run first, because logHelper below reads overallIndex and subIndex from
        // wpickLogData.
        setWpickLogData(log)
        impressedPositions = ArrayList()
        logHelper = BrandCustomLogger(context, BRAND_BANNER1,
            wpickLogData.overallIndex, wpickLogData.subIndex,
            TabInfo2.getInstance().wPickTabId, TabInfo2.getInstance().wPickTabName)
    }

    override fun inflateLayout(inflater: LayoutInflater?, parent: ViewGroup?): View? { return null }
    override fun inflateLayoutId(): Int { return R.layout.brand_banner }

    /**
     * Sets up layout once per inflated view; the content of each bind is applied in setViewInfo.
     */
    override fun createViewHolder(convertView: View, position: Int): View {
        val binding = BrandBannerBinding.bind(convertView)
        val viewHolder = BrandBannerViewHolder(binding)

        with(viewHolder.binding) {
            brandBanner1LogoImage.clipToOutline = true
            brandBanner1Pager.layoutParams.width = ScreenUtil.getScreenWidth(brandBanner1Pager.context)
            // Pager height follows screen width. For example, a 750 px wide screen gives 750 * 310
            // / 375 = 620, plus 10.toPx().
            brandBanner1Pager.layoutParams.height = brandBanner1Pager.layoutParams.width * 310 / 375 + 10.toPx()
            // Keeping two pages attached on each side and turning off clipping lets the
            // neighbouring cards draw beside the current one.
            brandBanner1Pager.offscreenPageLimit = 2
            brandBanner1Pager.clipToPadding = false
            brandBanner1Pager.clipChildren = false
            // For example, a 750 px screen gives 750 * 60 / 375 = 120.
            val horizontalOffset = ScreenUtil.getScreenWidth(brandBanner1Pager.context) * 60 / 375
            val nextHorizontalItemOffset = 12.toPx()
            val pageMargin = 53.toPx()
            brandBanner1Pager.setPageTransformer(
                PageOffsetTransformer(pageMargin, nextHorizontalItemOffset, brandBanner1Pager)
            )
            // Card width is the screen width minus twice horizontalOffset and twice
            // nextHorizontalItemOffset; on a 750 px screen that is 750 - 240 - 2 * 12.toPx(). Card
            // height is the pager height, which the deal holder splits between image and info.
            brandBanner1Pager.adapter = BrandBannerPagerAdapter(mContext,
                data.mainTitle ?: "",
                wpickLogData.overallIndex,
                wpickLogData.subIndex,
                data.data,
                ScreenUtil.getScreenWidth(brandBanner1Pager.context) - horizontalOffset * 2 - (nextHorizontalItemOffset * 2),
                brandBanner1Pager.layoutParams.height,
                logHelper)
        }

        // The holder is kept as the view's tag; setViewInfo binds only when it receives this
        // holder type.
        convertView.setTag(viewHolder)
        return convertView
    }

    override fun setCellType(): Any? { return null }

    override fun setViewInfo(
        convertView: View?,
        info: Any?,
        parentPosition: Int,
        childPosition: Int
    ) {
        // Any info that is not a BrandBannerViewHolder is ignored, so nothing is bound.
        if  (info is BrandBannerViewHolder) {
            with(info.binding) {
                ImageLoader.load(context, data.logoImgUrl, brandBanner1LogoImage, ImageOptions.getImageOption())
                brandBanner1MainTitle.text = data.mainTitle
                // The title and the button both act on data.link and do nothing when it is null.
                // They differ only in label, log code and log key, and the custom click log is
                // sent even when the link value is empty.
                brandBanner1MainTitle.setOnClickListener {
                    data.link?.let {
                        EventNavigator.doEvent(mContext, it)
                        if (!TextUtils.isEmpty(it.value)) {
                            ActionEventBuilder("APP_메인")
                                .addAction("예시픽_클릭")
                                .addLabel(UiHelper.getWPickTabName2(AdLogSenderImpl) + "_브랜드형타이틀배너")
                                .addDimension(IndexedText(51, "${wpickLogData.overallIndex+1}_${wpickLogData.subIndex+1}"))
                                .addDimension(IndexedText(59, it.type ?: ""))
                                .addDimension(IndexedText(60, it.value ?: ""))
                                .addDimension(IndexedText(66, data.mainTitle))
                                .addDimension(IndexedText(68, BRAND_BANNER1))
                                .send()
                        }
                        logHelper.addClickLog("60", data.mainTitle ?: "", 0,
                            it,
                            "CUSTOM_LOG_BRAND_COLLECTION_TOP")
                    }
                }
                brandBanner1SubTitle.text = data.subTitle
                // Expanded shows up to 100 lines and hides the more button; collapsed allows two
                // lines and shows the button, whose listener sets the cell-level flag.
                if (expanded) {
                    brandBanner1SubTitle.maxLines = 100
                    brandBanner1SubTitleMore.visibility = View.GONE
                } else {
                    brandBanner1SubTitle.maxLines = 2
                    brandBanner1SubTitleMore.visibility = View.VISIBLE
                    brandBanner1SubTitle.post { // View::post를 통해 다음 프레임에 작업하도록.
                        brandBanner1SubTitleMore.setOnClickListener { view ->
                            expanded = true
                            brandBanner1SubTitle.maxLines = 100
                            view.visibility = View.GONE
                        }
                    }
                }
                brandBanner1Button.text = data.btnText
                brandBanner1Button.setOnClickListener {
                    data.link?.let {
                        EventNavigator.doEvent(mContext, it)
                        if (!TextUtils.isEmpty(it.value)) {
                            ActionEventBuilder("APP_메인")
                                .addAction("예시픽_클릭")
                                .addLabel(UiHelper.getWPickTabName2(AdLogSenderImpl) + "_브랜드형텍스트배너")
                                .addDimension(IndexedText(51, "${wpickLogData.overallIndex+1}_${wpickLogData.subIndex+1}"))
                                .addDimension(IndexedText(59, it.type ?: ""))
                                .addDimension(IndexedText(60, it.value ?: ""))
                                .addDimension(IndexedText(66, data.mainTitle))
                                .addDimension(IndexedText(68, BRAND_BANNER1))
                                .send()
                        }
                        logHelper.addClickLog("62", data.mainTitle ?: "", 0,
                            it,
                            "CUSTOM_LOG_BRAND_COLLECTION_BOTTOM")
                    }
                }

                // The previous callback is removed first. Without this, each rebind of a recycled
                // holder would stack another callback on the same pager.
                info.pageCallback?.let { brandBanner1Pager.unregisterOnPageChangeCallback(it) }
                val pageCallback = object : ViewPager2.OnPageChangeCallback() {
                    override fun onPageSelected(position: Int) {
                        logPageImpression(position) // 다음 페이지가 보일때 로깅처리
                    }
                }
                info.pageCallback = pageCallback
                brandBanner1Pager.registerOnPageChangeCallback(pageCallback)

                // The title impression and the page 0 impression are sent only on the cell's first
                // bind.
                if (!impressionLogged) {
                    impressionLogged = true
                    logHelper.addImpressionLog("60",
                        data.mainTitle ?: "", 0,
                        data.link,
                        "CUSTOM_LOG_BRAND_COLLECTION_TOP")
                    logPageImpression(0) // 최초 로딩시 첫 페이지 로깅
                }

                (brandBanner1Pager.adapter as BrandBannerPagerAdapter).refreshData(data.data, wpickLogData.overallIndex, wpickLogData.subIndex, logHelper)
                // Jumps to the middle, rounded down to a multiple of the list size so the shown
                // card is item 0. With 3 items: 50000 - (50000 % 3) = 49998. This divides by
                // data.data.size, so the list must not be empty. If the jump fires onPageSelected,
                // the index maps to item 0, which the dedupe skips.
                brandBanner1Pager.setCurrentItem((brandBanner1Pager.adapter!!.itemCount/2) - (brandBanner1Pager.adapter!!.itemCount/2 % data.data.size), false)
                // Needed because refreshData changes the adapter's list without notifying.
                brandBanner1Pager.adapter!!.notifyDataSetChanged()
            }
        }
    }

    override fun setStickyViewInfo(
        convertView: View?,
        info: Any?,
        parentPosition: Int,
        childPosition: Int
    ) { }

    /**
     * Turns a pager position into a list index and sends the middle impression once per item. For
     * example, with 3 items, position 49999 gives index 1, which is stored as logPosition 2.
     */
    private fun logPageImpression(index: Int) {
        val realIndex = if(data.data.size > 0) index.rem(data.data.size) else index // 실제로는 index 는 10만이 될수 있기때문에 로깅에서는 items.size로 나눈 나머지 값의 item을 가져온다.
        val logPosition = realIndex + 1
        if (!impressedPositions.contains(logPosition)) {
            impressedPositions.add(logPosition)
            logHelper.addImpressionLog("59", data.mainTitle ?: "", realIndex,
                data.data[realIndex],
                "CUSTOM_LOG_BRAND_COLLECTION_MID")
        }
    }

    companion object {
        /**
         * The brand type code passed to the logger and sent as dimension 68 in every event from
         * this cell.
         */
        private const val BRAND_BANNER1 = "BND1"
    }
}
