/*
 * Supplies the pages of a ViewPager showing category top banners. Each page is inflated from a
 * layout and loads the banner image. It also fills a price, discount and shipping area from the
 * item's deal info, with text sizes and margins scaled by a percentage factor. With more than one
 * item, getCount reports a very large count and getRealPosition folds any page position back onto
 * the item list, so paging appears endless. Clicking a banner image converts its link through
 * getLegacyLink, navigates to it and sends two tracking logs.
 */
package com.renrito.category.npcategorylist.ui.common

import android.text.TextUtils
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewpager.widget.PagerAdapter
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.renrito.R
import com.renrito.category.npcategorylist.data.NpCategoryTopBannerItem
import com.renrito.category.npcategorylist.data.NpCategoryTopBannerItemTopBannerLink
import com.renrito.data.Event
import com.renrito.data.NPLink
import com.renrito.network.api.data.category.Link
import com.renrito.network.parse.ParseNPLink
import app.event2.EventNavigator
import app.image2.FadeRequestOptions
import app.image2.ImageLoader
import log.Logger
import app.util5.StringUtils
import app.util4.DebouncedClickListener
import app.util4.getCommaStr
import app.util4.DpPxConverter.getPx

/**
 * scale is treated as a percentage: every scaled pixel value is multiplied by it and divided by
 * 100, so 100 keeps sizes unchanged and 50 halves them.
 */
class BannerPagerAdapter(
    val items: List<NpCategoryTopBannerItem>,
    private val viewModel: NpCategoryListViewModel,
    private val scale: Float
) : PagerAdapter(), CategoryTrackingLogger {
    /**
     * getCount and getRealPosition both read this flag, so the page count and the position-to-item
     * mapping change together when it is reassigned.
     */
    var isRollingEnabled: Boolean = items.size > 1

    /**
     * Built lazily on the first image load and then shared by every page this adapter creates.
     */
    private val imageOptions: FadeRequestOptions by lazy {
        FadeRequestOptions.Builder(true, DiskCacheStrategy.RESOURCE)
            .fadeInAnimate(true)
            .build()
    }

    /**
     * Text sizes here are in dp; setScaledTextSize converts them to px and applies scale.
     */
    private val tagTextSize = 13f
    private val percentTextSize = 12f
    private val discountRateTextSize = 16f
    private val priceTextSize = 16f
    private val shippingTextSize = 9f
    private val priceSuffixTextSize = 12f
    /**
     * Margins for the price/delivery area, converted to px and scaled the same way as the text
     * sizes.
     */
    private val leftMarginDp = 20f
    private val bottomMarginDp = 15f

    override fun getCount(): Int {
        // 롤링 시 아이템 수를 크게 늘려 무한 스크롤처럼 보이게 함
        return if (isRollingEnabled) {
            // For example, 3 items report 3,000,000 pages, and getRealPosition maps each of them
            // back to index 0, 1 or 2.
            items.size * 1000000
        } else {
            items.size
        }
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        // Each page object is the page's own root view returned by instantiateItem, so reference
        // identity is the match.
        return view === `object`
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        if (`object` is View) {
            container.removeView(`object`)
        }
    }

    // 포지션에 따른 뷰가 바뀔 때마다 재생성
    override fun getItemPosition(`object`: Any): Int {
        // Every page is treated as stale, so notifyDataSetChanged destroys and re-instantiates all
        // attached pages.
        return POSITION_NONE
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // Inflated without a parent; the view is attached explicitly by addView at the end of this
        // method.
        val view = LayoutInflater.from(container.context)
            .inflate(R.layout.layout_category_box_banner_banner, null)

        // From here on, item is an index into items, not a pager position.
        val item = getRealPosition(position)


        view.findViewById<ImageView>(R.id.image_category_box_banner_banner).run {
            setOnClickListener(DebouncedClickListener {
                // getLegacyLink returns null when the item has no link, in which case the click
                // does nothing. The extra is set before the event is dispatched.
                getLegacyLink(items[item].link)?.let { legacyLink ->
                    legacyLink.extra = "CALL_IN_CATEGORY"
                    EventNavigator.doEvent(container.context, Event(legacyLink))
                    val title = items[item].link?.label ?: ""
                    val categoryDivision = viewModel.stateInfo.detailDivisionType
                    val promotionCode =
                        viewModel.stateInfo.getCategoryGroupIdFromBasic(viewModel.categoryBaseInfo)
                    val promotionName =
                        viewModel.stateInfo.getCategoryGroupNameFromBasic(viewModel.categoryBaseInfo)
                    val currCategoryInfoBasic = viewModel.stateInfo.categoryInfoBasic

                    // This log receives the zero-based index, while the custom tracking log below
                    // receives item + 1.
                    sendEventLogTracking(
                        "APP_카테고리",
                        "롤링배너_클릭",
                        title,
                        getCategoryDeepLinkDimension(
                            categoryType = categoryDivision,
                            index = item,
                            linkType = items[item].link?.type ?: "",
                            linkValue = items[item].link?.value ?: "",
                            categoryGroupName = promotionName,
                            categoryGroupId = promotionCode,
                            categoryInfoBasic = currCategoryInfoBasic
                        )
                    )
                    sendCustomTrackingLogForBigBannerClick(container.context, viewModel, legacyLink, item + 1)
                }
            })

            // An item without a link passes an empty URL to the loader.
            ImageLoader.load(
                container.context,
                items[item].link?.imgUrl ?: "",
                this,
                imageOptions
            )
        }

        // If dealInfo itself is null, the else branch still runs, but every dealInfo let block
        // below is skipped. In that case the price views keep their layout defaults and only the
        // margins are adjusted.
        val dealInfo = items[item].link?.option?.dealInfo
        // 딜 정보의 모든 값이 비어 있으면 가격/배송 영역을 숨김
        if (dealInfo != null &&
            dealInfo.refPriceType.isNullOrEmpty() &&
            dealInfo.discountPrice.isNullOrEmpty() &&
            dealInfo.discountText.isNullOrEmpty() &&
            dealInfo.discountType.isNullOrEmpty() &&
            dealInfo.refPriceText.isNullOrEmpty() &&
            dealInfo.salePriceSuffix.isNullOrEmpty() &&
            dealInfo.shipText.isNullOrEmpty() &&
            dealInfo.discountRate == 0 &&
            dealInfo.freeCondition == 0 &&
            dealInfo.originPrice == 0L &&
            dealInfo.salePrice == 0L
        ) {
            view.findViewById<View>(R.id.layout_category_box_banner_price_delivery).visibility = View.GONE
        } else {
            val tvShippingText = view.findViewById<TextView>(R.id.text_category_box_banner_shipping)
            val tvTagText = view.findViewById<TextView>(R.id.text_category_box_banner_tag)
            val tvPrice = view.findViewById<TextView>(R.id.text_category_box_banner_price)
            val tvPriceSuffix = view.findViewById<TextView>(R.id.text_category_box_banner_price_suffix)
            val tvDiscountRate = view.findViewById<TextView>(R.id.text_category_box_banner_discount_rate)
            val layoutDiscountRate =
                view.findViewById<ViewGroup>(R.id.layout_category_box_banner_discount_rate)
            val discountType = items[item].link?.option?.dealInfo?.discountType ?: ""
            // FIN and IMM deals show discountText as the tag and discountPrice as the price, and
            // hide the discount-rate block.
            if (discountType.isNotEmpty() && (discountType == "FIN" || discountType == "IMM")) {
                when (discountType) {
                    "FIN", "IMM" -> {
                        layoutDiscountRate.visibility = View.GONE
                        tvTagText.visibility = View.VISIBLE
                        items[item].link?.option?.dealInfo?.let {
                            tvTagText.setScaledTextSize(it.discountText ?: "", tagTextSize)
                            tvPrice.setScaledTextSize(getCommaStr(it.discountPrice ?: ""), priceTextSize)
                            tvPriceSuffix.setScaledTextSize(it.salePriceSuffix ?: "", priceSuffixTextSize)
                        }
                    }
                    else -> Logger.w("정의되지 않은 discountType가 들어왔습니다. discountType = $discountType")
                }
            } else {
                // Without FIN/IMM, a non-empty refPriceType shows refPriceText as the tag with
                // salePrice as the price.
                val refPriceType = items[item].link?.option?.dealInfo?.refPriceType
                if (StringUtils.isNotNullEmpty(refPriceType)) {
                    layoutDiscountRate.visibility = View.GONE
                    tvTagText.visibility = View.VISIBLE
                    items[item].link?.option?.dealInfo?.let {
                        tvTagText.setScaledTextSize(it.refPriceText ?: "", tagTextSize)
                        tvPrice.setScaledTextSize(getCommaStr(it.salePrice.toString()), priceTextSize)
                        tvPriceSuffix.setScaledTextSize(it.salePriceSuffix ?: "", priceSuffixTextSize)
                    }
                } else {
                    // Otherwise there is no tag, and the rate block appears only for a positive
                    // rate; a null rate counts as 0. For example, discountRate 15 shows "15"
                    // followed by "%".
                    tvTagText.visibility = View.GONE
                    items[item].link?.option?.dealInfo?.let {
                        if ((it.discountRate ?: 0) <= 0) {
                            layoutDiscountRate.visibility = View.GONE
                        } else {
                            layoutDiscountRate.visibility = View.VISIBLE
                            tvDiscountRate.setScaledTextSize(it.discountRate.toString(), discountRateTextSize)
                            val tvPercent = view.findViewById<TextView>(R.id.tv_percent_text)
                            tvPercent.setScaledTextSize("%", percentTextSize)
                        }

                        tvPrice.setScaledTextSize(getCommaStr(it.salePrice.toString()), priceTextSize)
                        tvPriceSuffix.setScaledTextSize(it.salePriceSuffix ?: "", priceSuffixTextSize)
                    }
                }
            }

            items[item].link?.option?.dealInfo?.let {
                // The free-shipping condition is prefixed only when shipText is non-empty and
                // freeCondition is neither null nor 0. For example, 30000 yields
                // getCommaStr("30000") + "원" + shipText.
                var deliveryText = it.shipText ?: ""
                val freeCondition = it.freeCondition?.toString() ?: ""
                if (TextUtils.isEmpty(deliveryText)) {
                    deliveryText = ""
                } else {
                    if (!TextUtils.isEmpty(freeCondition) && freeCondition != "0") {
                        deliveryText = getCommaStr(freeCondition) + "원" + deliveryText
                    }
                }

                // INVISIBLE, not GONE, so an empty shipping line still keeps its space in the
                // layout.
                tvShippingText.visibility = if (deliveryText.isEmpty()) View.INVISIBLE else View.VISIBLE
                tvShippingText.setScaledTextSize(deliveryText, shippingTextSize)
            }
            // The cast requires this layout's parent in the inflated XML to be a FrameLayout; any
            // other parent type throws ClassCastException here.
            val layoutParams =
                view.findViewById<LinearLayout>(R.id.layout_category_box_banner_price_delivery).layoutParams
                    as FrameLayout.LayoutParams

            val leftMargin = getPx(leftMarginDp)
            // For example, if getPx(20f) returns 60 and scale is 50, the left margin becomes 30
            // px.
            layoutParams.leftMargin = ((leftMargin * scale) / 100).toInt()
            val bottomMargin = getPx(bottomMarginDp)
            layoutParams.bottomMargin = ((bottomMargin * scale) / 100).toInt()
        }

        // The returned view is also the key that isViewFromObject and destroyItem receive for this
        // page.
        container.addView(view)

        return view
    }

    /**
     * Copies the banner link fields into an NPLink and lets ParseNPLink build the Link used for
     * navigation and tracking; a null input yields null.
     */
    fun getLegacyLink(legacyLink: NpCategoryTopBannerItemTopBannerLink?): Link? {
        if (legacyLink == null) {
            return null
        }
        val npLink = NPLink()
        npLink.type = legacyLink.type
        npLink.value = legacyLink.value
        npLink.imgUrl = legacyLink.imgUrl
        npLink.imgWidth = legacyLink.imgWidth
        npLink.imgHeight = legacyLink.imgHeight
        npLink.label = legacyLink.label
        npLink.option = legacyLink.option.createNpLinkOptions()
        return ParseNPLink.convertToLink(npLink)
    }

    private fun TextView.setScaledTextSize(text: String, textSizeDp: Float) {
        this.text = text
        // The size is set in px as getPx(dp) * scale / 100. For example, 16dp giving 48 px at
        // scale 75 results in 36 px.
        this.setTextSize(TypedValue.COMPLEX_UNIT_PX, ((getPx(textSizeDp) * scale) / 100))
    }

    fun getRealPosition(position: Int): Int {
        // With 3 items, position 3000001 maps to index 1. When rolling is disabled, the position
        // is already a valid index because getCount equals items.size.
        return if (isRollingEnabled) position % items.size else position
    }
}
