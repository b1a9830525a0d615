/*
 * Shows a horizontally scrolling row of deal cards for a search-result ad whose target-brand type
 * is Deal, and sends taps on the cards, the ad icon and a trailing "more" entry to tracking and
 * navigation. setItem must run first. It stores the list item, sizes each card from the screen
 * width, builds the adapter with deal and more listeners, and restores the row's saved scroll
 * offset under a key made from the ad's position and logo selection. ClickHandler reads that
 * stored item at tap time, so every click reports against the item most recently passed to
 * setItem.
 */
package com.renrito.search.np.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.renrito.EventTracker
import com.renrito.R
import com.renrito.data.NPLink
import com.renrito.network.api.data.ad.AdTargetBrand
import adlog.NpDealLogger
import util.DpUtil
import util.ScreenUtil
import logging.AnalyticsLogger
import navigation.DealNavigator
import customlog.AnalyticsEvent
import popup.ExpandPopupView
import scroll.ScrollStateHelper
import searchlist.NpSearchListItem
import searchlist.TargetBrandAdapter
import dimension.CustomDimension
import v4.TargetBrandDealBinding
import kotlin.math.roundToInt

/**
 * 딜 타입 타겟 브랜드
 */
class NpSearchTargetBrandDealView : LinearLayout {
    companion object {
        const val TAG = "NpSearchTargetBrandDealView"
    }

    /**
     * Inflated and attached to this view in both constructors; since it is a val, any added
     * constructor must also assign it.
     */
    private val binding: TargetBrandDealBinding

    /**
     * Kept for the click handlers, which run later than binding; it is updated even when setItem
     * returns early for an item that is not a Deal ad.
     */
    private var currentItem: NpSearchListItem.NpSearchItemData? = null

    constructor(context: Context) : super(context) {
        binding = TargetBrandDealBinding.inflate(LayoutInflater.from(context), this, true)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        binding = TargetBrandDealBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * When the item, its bundle or its ad type does not qualify, the method returns before
     * touching the binding, so the row keeps whatever content and adapter it showed before.
     */
    fun setItem(item: NpSearchListItem.NpSearchItemData?) {
        currentItem = item

        val bundle = item?.npSearchListBundle ?: return
        val adTargetBrand = bundle.item as? AdTargetBrand

        // Only an AdTargetBrand whose isValidType() reports Deal goes further; a null item, a
        // different bundle item class or another ad type all stop here.
        if (adTargetBrand == null || adTargetBrand.isValidType() != AdTargetBrand.Type.Deal) {
            return
        }

        // A fresh handler is set on every bind; it has no state of its own and looks up
        // currentItem and binding.adTargetBrand when a click happens.
        binding.onEvent = ClickHandler()

        val position = bundle.logPosition

        // currentItem equals item here and the type check repeats the guard above, so this block
        // runs whenever the guard passed.
        currentItem?.npSearchListBundle?.item?.let {
            (it as? AdTargetBrand)?.let { adTargetBrand ->
                if (adTargetBrand.isValidType() == AdTargetBrand.Type.Deal) {
                    binding.rvTypeList.layoutManager = LinearLayoutManager(
                        binding.root.context, RecyclerView.HORIZONTAL, false
                    )

                    // A missing creative or deal list counts as zero, which skips both width
                    // branches and keeps the default dimension width.
                    val dealSize = adTargetBrand.creative?.npDeals?.size ?: 0
                    val isIncludingMoreItem = adTargetBrand.creative?.moreview?.link != null

                    // Widen the deal items to fill the screen when only a few of them are shown
                    var itemWidth = binding.root.context.resources.getDimension(R.dimen.np_search_target_brand_deal_width).roundToInt()
                    var screenWidth = ScreenUtil.getScreenWidth(binding.root.context)
                    // With one deal the card takes the whole screen width, or the screen minus the
                    // more-entry width when a more link exists. For example, a 1080px screen and a
                    // 200px more width give an 880px card.
                    if (dealSize == 1) {
                        itemWidth = if (isIncludingMoreItem) {
                            screenWidth - binding.root.context.resources.getDimensionPixelSize(R.dimen.np_search_target_brand_more_width)
                        } else {
                            screenWidth
                        }
                    } else if (dealSize > 1) {
                        // Room for the more entry is reserved first, so only the remaining width
                        // is shared among the deals.
                        if (isIncludingMoreItem) {
                            screenWidth -= binding.root.context.resources.getDimensionPixelSize(R.dimen.np_search_target_brand_more_width)
                        }
                        // Cards only ever grow. For example, a 1080px screen, a 300px default and
                        // 3 deals: 900 < 1080, so each card becomes 360px. With 4 deals, 1200 is
                        // not less than 1080, so cards stay 300px and the row scrolls.
                        if (screenWidth > (itemWidth * dealSize)) {
                            val deviceSizedItemWidth = (screenWidth / dealSize)
                            if (deviceSizedItemWidth > itemWidth) {
                                itemWidth = deviceSizedItemWidth
                            }
                        }

                        val count = screenWidth / itemWidth
                        val remain = screenWidth % itemWidth
                    }

                    // The !! holds because currentItem was set to item, which passed the null
                    // checks above. The adapter receives the whole list item together with the
                    // computed card width.
                    val adapter = TargetBrandAdapter(currentItem!!, itemWidth).apply {
                        onDealClickListener = DealClickListener(this@NpSearchTargetBrandDealView)
                        onMoreClickListener = MoreClickListener(this@NpSearchTargetBrandDealView)
                    }

                    binding.rvTypeList.adapter = adapter

                    // The key joins log position, child flag, selected logo brand name and
                    // selected logo index. Each logo selection in the same list slot therefore
                    // keeps its own scroll offset.
                    val scrollKey = ScrollKey("${position}_${adTargetBrand.isChild}_${adTargetBrand.logoSelectedBrandName}_${adTargetBrand.logoSelectedIndex}")
                    // Scroll state is initialised for this key before bindings are flushed, and it
                    // is restored only after executePendingBindings, once the adapter and bound
                    // values are in place.
                    currentItem?.vm?.scrollStateHelper?.initScrollState(binding.rvTypeList, scrollKey)
                    // The top margin is set only for a non-child ad that is not at log position 0
                    // and whose list view type is a half cell; any null along the vm chain yields
                    // false.
                    adTargetBrand.topMargin = !adTargetBrand.isChild && bundle.logPosition > 0 && currentItem != null && currentItem?.vm != null && currentItem?.vm?.listViewType != null && currentItem?.vm?.listViewType?.isHalfCell == true
                    binding.executePendingBindings()

                    currentItem?.vm?.scrollStateHelper?.restoreScrollState(binding.rvTypeList, scrollKey)
                }
            }
        }

        // Reached only for Deal ads; onClickAdIcon later reads this value back from the binding.
        binding.adTargetBrand = adTargetBrand

        binding.executePendingBindings()
    }

    inner class ClickHandler {
        /**
         * The popup opens only when adPopupText is non-null and non-empty. It is anchored to the
         * tapped view, and its dp arguments are converted to pixels.
         */
        fun onClickAdIcon(view: View) {
            binding.adTargetBrand?.adPopupText?.let {
                if (it.isNotEmpty()) {
                    ExpandPopupView(binding.root.context).showExpandPopupView(
                        binding.root.context, it, view,
                        DpUtil.getPx(188),
                        0,
                        DpUtil.getPx(8)
                    )
                }
            }
        }

        /**
         * position indexes creative.npDeals; getOrNull makes an out-of-range index, or a missing
         * item, bundle or creative, do nothing. Otherwise the tap sends three logs and then opens
         * the deal.
         */
        fun onClickDeal(position: Int) {
            currentItem?.let { currentItem ->
                currentItem.npSearchListBundle?.let { bundle ->
                    (bundle.item as? AdTargetBrand)?.let { adTargetBrand ->
                        adTargetBrand.creative?.npDeals?.getOrNull(position)?.let { npDeal ->
                            val logPosition = bundle.logPosition

                            // Positions are reported one-based: logPosition 2 and deal position 0
                            // give "3_1".
                            EventTracker.create("APP_검색결과", "검색결과리스트_클릭")
                                .addLabel(if (adTargetBrand.isChild) "타겟브랜드_로고_상품" else "타겟브랜드_상품")
                                .addDimension(CustomDimension(51, "${logPosition + 1}_${position + 1}"))
                                .addDimension(CustomDimension(57, currentItem.vm?.responseKeyword))
                                .addDimension(CustomDimension(59, npDeal.dealType))
                                .addDimension(CustomDimension(60, npDeal.dealId))
                                .addDimension(CustomDimension(62, currentItem.vm?.npSearchLog?.searchType?.caption))
                                .apply {
                                    // The selected brand-name dimension is added only for child
                                    // ads.
                                    if (adTargetBrand.isChild) this.addDimension(CustomDimension(65, adTargetBrand.logoSelectedBrandName))
                                }
                                .addDimension(CustomDimension(67, (currentItem.vm?.npSearch?.searchInfo?.displayCount ?: 0).toString()))
                                .addDimension(CustomDimension(73, npDeal.tracker?.addId ?: ""))
                                .send()

                            // The ad click log is sent through the tapped deal's own tracker.
                            NpDealLogger.sendAdClickLog(npDeal.tracker)

                            AnalyticsLogger.add(
                                binding.root.context,
                                AnalyticsLogger.LogType.CustomLog, AnalyticsEvent().apply {
                                    // The middle code differs between child and top-level ads; the
                                    // other two parts are fixed.
                                    setCode("001", if (adTargetBrand.isChild) "107" else "106", "C")
                                    addExtend("keyword", currentItem.vm?.requestKeyword ?: "")
                                    // "index" is built as a string and parsed back, so it equals
                                    // logPosition + 1.
                                    addExtendCollection(hashMapOf(
                                        "index" to "${logPosition + 1}".toInt(),
                                        "type" to npDeal.dealType,
                                        "value" to npDeal.dealId,
                                        "pType" to NpDealLogger.getNpDealType(npDeal),
                                        "pId" to NpDealLogger.getNpDealValue(npDeal),
                                        "addId" to (npDeal.tracker?.addId ?: ""),
                                        "apt" to "TARGET_BRAND",
                                        "total" to (currentItem.vm?.npSearch?.pagination?.totalCount ?: 0),
                                        "custom" to arrayListOf("${position + 1}", "DEAL")
                                    ))
                                }
                            )

                            // Navigation happens only after all three logs have been sent.
                            DealNavigator.showDeal(binding.root.context, npDeal)
                        }
                    }
                }
            }
        }

        /**
         * Acts only when the ad has a moreview link and the bundle has a log position. The
         * position argument is used only in the "custom" field.
         */
        fun onClickMore(position: Int) {
            currentItem?.let { currentItem ->
                currentItem.npSearchListBundle?.let { npSearchListBundle ->
                    (npSearchListBundle.item as? AdTargetBrand)?.let { adTargetBrand ->
                        adTargetBrand.creative?.moreview?.link?.let { link ->
                            currentItem.npSearchListBundle?.logPosition?.let { logPosition ->
                                EventTracker.create("APP_검색결과", "검색결과리스트_클릭")
                                    .addLabel(if (adTargetBrand.isChild) "타겟브랜드_로고_타겟브랜드더보기" else "타겟브랜드더보기")
                                    .addDimension(CustomDimension(51, "${logPosition + 1}"))
                                    .addDimension(CustomDimension(57, currentItem.vm?.responseKeyword))
                                    .addDimension(CustomDimension(59, link.type))
                                    .addDimension(CustomDimension(60, link.value))
                                    .addDimension(CustomDimension(62, currentItem.vm?.npSearchLog?.searchType?.caption))
                                    .apply {
                                        // As with deal clicks, the brand-name dimension is added
                                        // only for child ads.
                                        if (adTargetBrand.isChild) this.addDimension(CustomDimension(65, adTargetBrand.logoSelectedBrandName))
                                    }
                                    .addDimension(CustomDimension(67, (currentItem.vm?.npSearch?.searchInfo?.displayCount ?: 0).toString()))
                                    .addDimension(CustomDimension(73, adTargetBrand.creative?.moreview?.tracker?.addId ?: ""))
                                    .send()

                                AnalyticsLogger.add(
                                    binding.root.context,
                                    AnalyticsLogger.LogType.CustomLog,
                                    AnalyticsEvent().apply {
                                        // This uses the same code scheme and the same "DEAL"
                                        // custom label as a deal tap, so the more tap is told
                                        // apart mainly by its link type, value and tracker.
                                        setCode("001", if (adTargetBrand.isChild) "107" else "106", "C")
                                        addExtend("keyword", currentItem?.vm?.requestKeyword ?: "")
                                        addExtendCollection(hashMapOf(
                                            "index" to "${logPosition + 1}".toInt(),
                                            "type" to (link.type ?: ""),
                                            "value" to (link.value ?: ""),
                                            "pType" to NpDealLogger.getNpDealType(link),
                                            "pId" to NpDealLogger.getNpDealValue(link),
                                            "addId" to (adTargetBrand.creative?.moreview?.tracker?.addId ?: ""),
                                            "apt" to "TARGET_BRAND",
                                            "total" to (currentItem?.vm?.npSearch?.pagination?.totalCount ?: 0),
                                            "custom" to arrayListOf("${position + 1}", "DEAL")
                                        ))
                                    }
                                )

                                // The ad click log uses the moreview's tracker rather than a deal
                                // tracker.
                                NpDealLogger.sendAdClickLog(adTargetBrand.creative?.moreview?.tracker)

                                // Landing goes through the vm callback, not DealNavigator. If vm
                                // or the callback is null, nothing opens, but the logs above have
                                // already been sent.
                                currentItem.vm?.onEventLandingNpLink?.invoke(NPLink().apply {
                                    // Only type and value are copied from the moreview link into
                                    // the new NPLink.
                                    this.type = link.type
                                    this.value = link.value
                                })
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Prefixes each key with this view's name, so keys from different row kinds that share a
     * scroll helper stay distinct.
     */
    inner class ScrollKey(private val key: String) : ScrollStateHelper.Key {
        override fun getKey(): String {
            return "NpSearchTargetBrandDealView_$key"
        }
    }
}
