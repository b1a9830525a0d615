/*
 * Models one recommended deal in a category list for kotlinx.serialization, filling DealObject's
 * fields from JSON. Several properties read from differently named JSON keys through SerialName,
 * and stickerV2 is left out of serialization. Equality and hashing rest only on representativeName
 * and dealId.
 */
package com.renrito.category.npcategorylist.data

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
class CategoryRecommendDeal : DealObject() {
    var representativeName: String? = null
    /**
     * Defaults to a fresh StaticInfo, so it is not null when the JSON has no description key.
     */
    var description: StaticInfo = StaticInfo()

    /**
     * Transient keeps this out of encoding and decoding, so a decoded deal holds null here until
     * code sets it.
     */
    @Transient
    override var stickerV2: DealStickerV2? = null

    /**
     * Read from the JSON key labelList; when that key is absent the value stays an empty list
     * rather than null.
     */
    @SerialName("labelList")
    override var labels: List<NPLabel>? = listOf()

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
    override var displayPosition: Int = 0
    override var discountText: String? = ""

    @SerialName("link")
    override var link: NPLink? = null
    override var linkInfo: String? = ""
    override var linkType: String? = ""
    override var adultLimitYn: String? = ""
    override var saleStatus: String? = ""

    /**
     * Several fields from here on map backend key names onto DealObject names, for example
     * originPrice onto priceOrg and dispNm onto dealName.
     */
    @SerialName("discountPrice")
    override var discountPrice: Long? = 0L
    override var refPriceText: String? = null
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
    override var priceText: String? = "" // 표시 가격(ex.25% --> 43,200원)
    @SerialName("reviewCount")
    override var reviewCount: Long? = 0L
    @SerialName("reviewAvgPoint")
    override var reviewPoint: Double? = 0.0

    override var dispHeader: String? = ""
    override var dispHeaderColor: String? = ""
    override var overseasPurchaseLabel: String? = ""
    override var priceGuaranteeLabel: String? = ""
    override var categoryInfo: CategoryInfo? = null
    override var traceCode: String? = ""
    /**
     * This JSON key is snake case, unlike the other keys in this class.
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

    /**
     * Hashes the two fields that equals compares, so equal deals hash alike.
     */
    override fun hashCode(): Int {
        // A null representativeName contributes 0, so the result is 31 * 0 plus the dealId hash
        // and depends on dealId alone.
        var result = representativeName?.hashCode() ?: 0
        result = 31 * result + dealId.hashCode()
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Requires the exact same runtime class, so a subclass instance never equals this one, and
        // a null other also fails here.
        if (other?.javaClass != javaClass) return false
        other as CategoryRecommendDeal
        // Prices, labels and all other fields are ignored, so two deals with equal
        // representativeName and dealId compare equal even when their other data differ.
        return this.representativeName == other.representativeName && this.dealId == other.dealId
    }
}
