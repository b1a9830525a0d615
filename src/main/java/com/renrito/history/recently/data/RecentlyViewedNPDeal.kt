/*
 * A serializable recently-viewed deal record that overrides DealObject's fields with defaults,
 * maps several of them to differently named JSON keys, and carries a timestamp through
 * TimeStamped. Computed getters build display strings for price and sales count. Deals are matched
 * by dealId and dealName, both in the DiffUtil callback and in equals, which also compares
 * category codes and names. hashCode depends on dealId alone, so objects that are equal always
 * share a hash.
 */
package com.renrito.history.recently.data

import androidx.recyclerview.widget.DiffUtil
import app.recently.model.TimeStamped
import app.util4.getCommaStr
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
class RecentlyViewedNPDeal : DealObject(), TimeStamped {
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
    override var displayPosition: Int = 0
    override var discountText: String? = ""
    override var link: NPLink? = null
    override var linkInfo: String? = ""
    override var linkType: String? = ""
    override var adultLimitYn: String? = ""
    override var saleStatus: String? = ""
    /**
     * The default 0L is treated by formattedPrice the same way as a missing value, so the sale
     * price is shown instead.
     */
    override var discountPrice: Long? = 0L
    override var refPriceText: String? = null
    @SerialName("dispNm")
    override var dealName: String? = ""
    override var wideImgUrl: String? = ""
    override var mediumImgUrl: String? = ""
    @SerialName("originPrice")
    override var priceOrg: Long? = 0L
    override var dcRate: Int? = 0
    val discountRate: Float? = null
    @SerialName("salesCount")
    override var qtySaled: Int? = 0
    @SerialName("salePriceSuffix")
    override var priceText: String? = ""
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
    val store: StoreInfo? = null
    val wishNo: Long? = null
    var isWish: Boolean? = false
    /**
     * Starts as null and is only filled in when something assigns it through TimeStamped.
     */
    override var timeStamp: Long? = null
    /**
     * Serialization neither writes nor reads this field, so after decoding it keeps its null
     * default unless code assigns it.
     */
    @Transient
    override var stickerV2: DealStickerV2? = null

    companion object {
        val DIFF = object : DiffUtil.ItemCallback<RecentlyViewedNPDeal>() {
            // Only dealId and dealName are compared here, so two items in different categories
            // still count as the same item, unlike under equals.
            override fun areItemsTheSame(oldItem: RecentlyViewedNPDeal, newItem: RecentlyViewedNPDeal): Boolean {
                return oldItem.dealId == newItem.dealId && oldItem.dealName == newItem.dealName
            }

            override fun areContentsTheSame(oldItem: RecentlyViewedNPDeal, newItem: RecentlyViewedNPDeal): Boolean {
                // Always returning false reports every matched item as changed, so the adapter
                // rebinds it on each diff.
                return false
            }
        }
    }

    // Uses the discount price unless it is missing or zero, otherwise the sale price
    val formattedPrice: String
        get() {
            // For example, discountPrice 0L with salePrice 15000 passes 15000 to getCommaStr, and
            // so does a null discountPrice. If both prices are null, null is passed.
            val price = discountPrice?.takeIf { it != 0L } ?: salePrice
            return getCommaStr(price)
        }

    /**
     * The string template prints a null priceText as the literal text "null" after the price.
     */
    val priceAndPriceText get() = "${formattedPrice}${priceText}"
    /**
     * A fixed label is prefixed to qtySaled as formatted by getCommaStr.
     */
    val salesCount get() = "구매 ${getCommaStr(qtySaled)}"

    override fun equals(other: Any?): Boolean {
        return if (other is RecentlyViewedNPDeal) {
            dealId == other.dealId && dealName == other.dealName &&
                    categoryInfo?.mcateCode == other.categoryInfo?.mcateCode &&
                    categoryInfo?.mcateName == other.categoryInfo?.mcateName
        } else {
            false
        }
    }

    /**
     * This equals dealId × 32, truncated to Int. For example, dealId 5 gives 5×31+5 = 160, and
     * large ids keep only the low 32 bits.
     */
    override fun hashCode(): Int = (dealId.toLong() * 31 + dealId.toLong()).toInt()
}
