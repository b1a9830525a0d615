/*
 * Holds one deal decoded with kotlinx.serialization as a DealObject subtype. Each override gives a
 * base property a default and, where the JSON key differs, a wire name through @SerialName. The
 * trailing properties exist only on this type.
 */
package com.renrito.mypage.main.data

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
import com.renrito.data.StoreInfo
import com.renrito.network.api.data.ad.Tracker

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
class MyPageRecommendDealItem : DealObject() {
    // Not part of the serialized form
    @Transient override var stickerV2: DealStickerV2? = null
    /**
     * The JSON key "labelList" fills labels. A missing key keeps the empty list, but an explicit
     * null stores null.
     */
    @SerialName("labelList") override var labels: List<NPLabel>? = emptyList()
    /**
     * String fields default to "", so an absent key gives "" rather than null. Callers still have
     * to handle null, because a JSON null is accepted and refPriceText defaults to null.
     */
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
    @SerialName("catalog") override var searchPCCatalog: SearchPCCatalog? = null
    /**
     * This is the only non-nullable scalar here, so a JSON null for it fails decoding unless the
     * Json instance coerces input values.
     */
    override var displayPosition: Int = 0
    override var discountText: String? = ""
    override var link: NPLink? = null
    override var linkInfo: String? = ""
    override var linkType: String? = ""
    override var adultLimitYn: String? = ""
    override var saleStatus: String? = ""
    override var discountPrice: Long? = 0L
    override var refPriceText: String? = null
    @SerialName("displayName") override var dealName: String? = ""
    override var wideImgUrl: String? = ""
    override var mediumImgUrl: String? = ""
    @SerialName("originPrice") override var priceOrg: Long? = 0L
    @SerialName("discountRate") override var dcRate: Int? = 0
    @SerialName("salesCount") override var qtySaled: Int? = 0
    @SerialName("salePriceSuffix") override var priceText: String? = ""
    override var reviewCount: Long? = 0L
    @SerialName("reviewAvgPoint") override var reviewPoint: Double? = 0.0
    override var dispHeader: String? = ""
    override var dispHeaderColor: String? = ""
    override var overseasPurchaseLabel: String? = ""
    override var priceGuaranteeLabel: String? = ""
    override var categoryInfo: CategoryInfo? = null
    override var traceCode: String? = ""
    /**
     * This key is snake_case, unlike the camelCase keys elsewhere, so it has to be matched
     * exactly.
     */
    @SerialName("add_id") override var addId: String? = ""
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

    /**
     * These fields are declared on this class only, and each defaults to null, so they stay null
     * whenever the key is absent.
     */
    var store: StoreInfo? = null
    var wishNo: Long? = null
    var isWish: Boolean? = null
    var timestamp: Long? = null
}
