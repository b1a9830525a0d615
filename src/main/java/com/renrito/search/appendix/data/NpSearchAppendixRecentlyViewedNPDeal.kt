/*
 * Describes one recently viewed deal for the search appendix list as a kotlinx.serialization model
 * built on DealObject, overriding its properties with defaults used when a key is missing from the
 * payload. Several properties read JSON keys that differ from their Kotlin names via @SerialName.
 * The companion DiffUtil callback lets a RecyclerView adapter match these deals across list
 * updates.
 */
package com.renrito.search.appendix.data

import androidx.recyclerview.widget.DiffUtil
import com.renrito.data.Ad
import com.renrito.data.CategoryInfo
import com.renrito.data.DealListSticker
import com.renrito.data.DealObject
import com.renrito.data.DealStickerV2
import com.renrito.data.NPLabel
import com.renrito.data.NPLink
import com.renrito.data.PriceComparison
import com.renrito.data.SearchPCCatalog
import com.renrito.data.ShipGuide
import com.renrito.data.Sticker
import com.renrito.network.api.data.ad.Tracker
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
class NpSearchAppendixRecentlyViewedNPDeal : DealObject() {

    companion object {
        /**
         * Shared callback for list diffing. Items are matched by identity, and a matched pair is
         * never treated as unchanged.
         */
        val DIFF: DiffUtil.ItemCallback<NpSearchAppendixRecentlyViewedNPDeal> = object : DiffUtil.ItemCallback<NpSearchAppendixRecentlyViewedNPDeal>() {
            override fun areItemsTheSame(oldItem: NpSearchAppendixRecentlyViewedNPDeal, newItem: NpSearchAppendixRecentlyViewedNPDeal): Boolean {
                // Both dealId and dealName must match. A deal whose name changes while its id
                // stays the same is treated as a removal plus an insertion, not an update.
                return oldItem.dealId == newItem.dealId && oldItem.dealName == newItem.dealName
            }

            // Always false, so every matched item is reported as changed and rebound on each list
            // submission, even if nothing differs.
            override fun areContentsTheSame(oldItem: NpSearchAppendixRecentlyViewedNPDeal, newItem: NpSearchAppendixRecentlyViewedNPDeal): Boolean = false
        }
    }

    /**
     * Read from the "labelList" key. If the key is absent, it starts as an empty list rather than
     * null.
     */
    @SerialName("labelList")
    override var labels: List<NPLabel>? = emptyList()

    override var shipText: String? = ""

    override var freeCondition: String? = ""

    override var autoLabel1: String? = ""

    override var autoLabel2: String? = ""

    override var salesCountSuffix: String? = ""

    override var priceMaskingText: String? = ""

    override var sticker: DealListSticker? = null

    override var stickers: ArrayList<Sticker>? = null

    override var priceComparison: PriceComparison? = null

    override var shipGuideV1: ShipGuide? = null

    override var shipGuide: ShipGuide? = null

    override var refPriceType: String? = ""

    override var ad: Ad? = null

    override var tracker: Tracker? = null

    @SerialName("catalog")
    override var searchPCCatalog: SearchPCCatalog? = null

    /**
     * Non-null Int inferred from its default of 0, unlike the nullable properties around it.
     */
    override var displayPosition = 0

    override var discountText: String? = ""

    override var link: NPLink? = null

    override var linkInfo: String? = ""

    override var linkType: String? = ""

    override var adultLimitYn: String? = ""

    override var saleStatus: String? = ""

    override var discountPrice: Long? = 0L

    override var refPriceText: String? = null

    /**
     * Read from "dispNm". This value takes part in DIFF item identity, so changing it affects how
     * rows are matched.
     */
    @SerialName("dispNm")
    override var dealName: String? = ""


    override var wideImgUrl: String? = ""

    override var mediumImgUrl: String? = ""

    @SerialName("originPrice")
    override var priceOrg: Long? = 0L

    @SerialName("discountRate")
    override var dcRate: Int? = 0

    @SerialName("salesCount")
    override var qtySaled: Int? = 0

    @SerialName("salePriceSuffix")
    override var priceText: String? = ""

    override var reviewCount: Long? = 0L

    @SerialName("reviewAvgPoint")
    override var reviewPoint: Double? = 0.0

    override var dispHeader: String? = ""

    override var dispHeaderColor: String? = ""

    override var priceGuaranteeLabel: String? = ""

    override var categoryInfo: CategoryInfo? = null

    override var traceCode: String? = ""

    /**
     * Uses the snake_case key "add_id", unlike the camelCase keys elsewhere.
     */
    @SerialName("add_id")
    override var addId: String? = ""

    override var apt: String? = ""


    override var adImpressionUrl: String? = ""

    override var adClickUrl: String? = ""

    override var salePrice: Long? = 0L

    override var discountTextColor: String? = ""

    override var discountType: String? = ""

    override var discountRateColor: String? = ""

    override var refPriceTextColor: String? = ""

    override var martLabel: String? = ""

    override var martLabelColor: String? = ""

    override var mallType: String? = ""

    override var overseasPurchaseLabel: String? = ""

    @Transient
    override var stickerV2: DealStickerV2? = null
}
