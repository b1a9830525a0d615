/*
 * Models one deal in a category list as a kotlinx.serialization class that supplies the properties
 * declared by DealObject, filled from JSON. Several properties read differently named JSON keys
 * through SerialName, so the Kotlin names used by callers differ from the wire names. Transient
 * fields are skipped by decoding and keep their initial values until code assigns them.
 */
package com.renrito.category.npcategorylist.data

import app.vo.IndexedItem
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
class NpCategoryListDealData : DealObject(), IndexedItem {
    /**
     * Starts at -1, which is outside any valid list index, and decoding never changes it, so it
     * stays -1 until a caller assigns a position.
     */
    @Transient
    override var indexInList: Int = -1

    /**
     * Always false right after decoding; only assignment by other code can mark an item as the
     * last one.
     */
    @Transient
    var isLastData = false

    /**
     * Never read from JSON, so it stays null until set after decoding.
     */
    @Transient
    override var stickerV2: DealStickerV2? = null

    /**
     * Read from the JSON key labelList; a missing key leaves the empty list, while an explicit
     * null value gives null.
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

    /**
     * The key shipGuide_v1 fills this property, while shipGuide below reads its own key, so both
     * guides can arrive together.
     */
    @SerialName("shipGuide_v1")
    override var shipGuideV1: ShipGuide? = null
    override var shipGuide: ShipGuide? = null
    override var refPriceType: String? = ""
    override var ad: Ad? = null
    override var tracker: Tracker? = null

    @SerialName("catalog")
    override var searchPCCatalog: SearchPCCatalog? = null
    override var displayPosition: Int = 0
    override var discountText: String? = ""
    override var link: NPLink? = null
    override var linkInfo: String? = ""
    override var linkType: String? = ""
    override var adultLimitYn: String? = ""
    override var saleStatus: String? = ""
    override var discountPrice: Long? = 0
    /**
     * Defaults to null rather than an empty string like its neighbours, so a missing key stays
     * distinguishable from blank text.
     */
    override var refPriceText: String? = null

    @SerialName("dispNm")
    override var dealName: String? = ""
    override var wideImgUrl: String? = ""
    override var mediumImgUrl: String? = ""

    /**
     * originPrice and discountRate are stored as sent, for example 20000 and 25, and nothing in
     * this class derives one from the other.
     */
    @SerialName("originPrice")
    override var priceOrg: Long? = 0

    @SerialName("discountRate")
    override var dcRate: Int? = 0

    @SerialName("salesCount")
    override var qtySaled: Int? = 0

    @SerialName("salePriceSuffix")
    override var priceText: String? = ""

    @SerialName("reviewCount")
    override var reviewCount: Long? = 0

    @SerialName("reviewAvgPoint")
    override var reviewPoint: Double? = 0.0
    override var dispHeader: String? = ""
    override var dispHeaderColor: String? = ""
    override var overseasPurchaseLabel: String? = ""
    override var priceGuaranteeLabel: String? = ""
    override var categoryInfo: CategoryInfo? = null
    override var traceCode: String? = ""

    /**
     * Reads the snake-case key add_id into addId.
     */
    @SerialName("add_id")
    override var addId: String? = ""
    override var apt: String? = ""
    override var adImpressionUrl: String? = ""
    override var adClickUrl: String? = ""
    override var salePrice: Long? = 0
    override var discountTextColor: String? = ""
    override var discountType: String? = ""
    override var discountRateColor: String? = ""
    override var refPriceTextColor: String? = ""
    override var martLabel: String? = ""
    override var martLabelColor: String? = ""
    override var mallType: String? = ""
}
