/*
 * Holds one deal shown in the wish list, decoded from JSON with kotlinx.serialization, and carries
 * both the inherited deal display fields and the wish-list state from WishItem. Most properties
 * override DealObject members, and several take their JSON key from @SerialName rather than their
 * own name. Computed getters turn raw numbers into display text: a discount percentage, a
 * sales-count caption and a price string. The companion DIFF callback lets a RecyclerView list
 * adapter match old and new deals when the list is replaced.
 */
package com.renrito.history.wish.data

import android.annotation.SuppressLint
import androidx.recyclerview.widget.DiffUtil
import app.wish3.WishItem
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

/**
 * Every property has a default, so a key missing from the JSON leaves that default (empty string,
 * zero or null) in place instead of failing the decode.
 */
@Serializable
class WishNpDeal: DealObject(), WishItem {
    @SerialName("labelList")
	override var labels                    : List<NPLabel>?       = emptyList()
	override var shipText                  : String?              = ""
	override var freeCondition             : String?              = ""
	override var autoLabel1                : String?              = ""
	override var autoLabel2                : String?              = ""
	override var salesCountSuffix          : String?              = ""
	override var priceMaskingText          : String?              = ""
	override var sticker                   : DealListSticker?     = null
	override var stickers                  : ArrayList<Sticker>?  = null
	override var priceComparison           : PriceComparison?     = null
	override var shipGuideV1               : ShipGuide?           = null
	override var shipGuide                 : ShipGuide?           = null
	override var refPriceType              : String?              = ""
	override var ad                        : Ad?                  = null
	override var tracker                   : Tracker?             = null
	@SerialName("catalog")
	override var searchPCCatalog           : SearchPCCatalog?     = null
	override var displayPosition           : Int                  = 0
	override var discountText              : String?              = ""
	override var link                      : NPLink?              = null
	override var linkInfo                  : String?              = ""
	override var linkType                  : String?              = ""
	override var adultLimitYn              : String?              = ""
	override var saleStatus                : String?              = ""
	override var discountPrice             : Long?                 = 0
	override var refPriceText              : String?              = null
	@SerialName("dispNm")
	override var dealName                  : String?              = ""
	override var wideImgUrl                : String?              = ""
	override var mediumImgUrl              : String?              = ""
	@SerialName("originPrice")
	override var priceOrg                  : Long?                 = 0
	override var dcRate                    : Int?                 = 0
	/**
	 * The setter is private, so from outside the class only decoding can fill this value;
	 * discountRateString reads it.
	 */
	var discountRate             : Float?               = null
		private set
	@SerialName("salesCount")
	override var qtySaled                  : Int?                 = 0
	@SerialName("salePriceSuffix")
	override var priceText                 : String?              = ""
	override var reviewCount               : Long?                 = 0
	@SerialName("reviewAvgPoint")
	override var reviewPoint               : Double?                   = 0.0
	override var dispHeader                : String?              = ""
	override var dispHeaderColor           : String?              = ""
	override var overseasPurchaseLabel     : String?              = ""
	override var priceGuaranteeLabel       : String?              = ""
	override var categoryInfo              : CategoryInfo?        = null
	override var traceCode                 : String?              = ""
	@SerialName("add_id")
	override var addId                     : String?              = ""
	override var apt                       : String?              = ""
	override var adImpressionUrl           : String?              = ""
	override var adClickUrl                : String?              = ""
	override var salePrice                 : Long?                 = 0
	override var discountTextColor         : String?              = ""
	override var discountType              : String?              = ""
	override var discountRateColor         : String?              = ""
	override var refPriceTextColor         : String?              = ""
	override var martLabel                 : String?              = ""
	override var martLabelColor            : String?              = ""
	override var mallType                  : String?              = ""
	var store                    : StoreInfo?           = null
		private set
	/**
	 * Declared as a val with a null default, so no caller can assign it; it keeps that default
	 * unless decoding supplies a value.
	 */
	override val wishNo                    : Long? = null
	var dispYn                   : String?              = null
		private set
	var specialPriceEnabled      : Boolean?             = null
		private set

	override var isRemove: Boolean = false
	override var isRemoveMode: Boolean = false
	/**
	 * Skipped when encoding and decoding, so it stays null after a decode until code assigns it.
	 */
	@Transient
	override var stickerV2                 : DealStickerV2?        = null

	/**
	 * An exact zero rate gives an empty string; any other rate is cut toward zero before
	 * formatting, so 12.7 becomes "12%".
	 */
	val discountRateString: String get() = if(discountRate == 0f) "" else "%d%s".format((discountRate ?: 0f).toInt(), "%")
	/**
	 * Puts the fixed "구매 " prefix in front of qtySaled as formatted by getCommaStr.
	 */
	val salesCount: String get() = "구매 " + getCommaStr(qtySaled)
	// Falls back to the sale price when there is no discount price or it is zero
	val price_2: String get() = "${getCommaStr(discountPrice?.takeIf { it != 0L } ?: salePrice)}$priceText"


	/**
	 * DIFF is an ItemCallback that a list adapter can pass to DiffUtil when it compares an old
	 * list of deals with a new one.
	 */
	companion object {
		val DIFF: DiffUtil.ItemCallback<WishNpDeal> = object : DiffUtil.ItemCallback<WishNpDeal>() {
			// Lint is silenced because this method returns a constant instead of comparing any
			// fields.
			@SuppressLint("DiffUtilEquals")
            override fun areContentsTheSame(oldItem: WishNpDeal, newItem: WishNpDeal): Boolean {
				// Always false, so DiffUtil reports every item matched by areItemsTheSame as
				// changed, and the adapter rebinds it on each list update.
				return false
			}

			override fun areItemsTheSame(oldItem: WishNpDeal, newItem: WishNpDeal): Boolean {
				// Identity needs both the dealId and the dealName to match, so a deal whose name
				// changes under the same id is treated as one item removed and another inserted.
				return oldItem.dealId == newItem.dealId && oldItem.dealName == newItem.dealName
			}
		}
	}
}
