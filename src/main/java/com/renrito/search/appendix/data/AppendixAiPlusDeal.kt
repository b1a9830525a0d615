/*
 * Holds one deal shown in the search appendix list as a kotlinx-serializable subclass of
 * DealObject. It overrides the inherited properties with default values, and several @SerialName
 * annotations map server JSON keys onto the inherited names, such as "dispNm" to dealName.
 * stickerV2 is @Transient, so it is never read from or written to JSON. The companion exposes a
 * DiffUtil callback so list adapters can compare items.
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

/**
 * Each property has a default, so a key absent from the JSON keeps it: an empty string, 0 or null.
 * For example, a payload without "salesCount" leaves qtySaled at 0.
 */
@Serializable
class AppendixAiPlusDeal : DealObject() {
    /** 직렬화하지 않는 스티커 V2 */
    @Transient
    override var stickerV2: DealStickerV2? = null

    /** 상품 라벨 정보 */
    @SerialName(value = "labelList")
    override var labels: List<NPLabel>? = emptyList()

    /** 배송비 텍스트 */
    override var shipText: String? = ""

    /** 무료 조건 */
    override var freeCondition: String? = ""

    override var autoLabel1: String? = ""

    override var autoLabel2: String? = ""

    /** 판매수 접미어 */
    override var salesCountSuffix: String? = ""

    override var priceMaskingText: String? = ""

    /** 스티커  */
    override var sticker: DealListSticker? = null

    override var stickers: ArrayList<Sticker>? = null

    override var priceComparison: PriceComparison? = null

    override var shipGuideV1: ShipGuide? = null

    /** 배송 안내  */
    override var shipGuide: ShipGuide? = null

    override var refPriceType: String? = ""

    override var ad: Ad? = null

    override var tracker: Tracker? = null

    /** 카탈로그 정보  */
    @SerialName(value = "catalog")
    override var searchPCCatalog: SearchPCCatalog? = null

    /**
     * The type is inferred as non-null Int from the 0 initializer, unlike the nullable numeric
     * fields around it.
     */
    override var displayPosition = 0

    override var discountText: String? = ""

    override var link: NPLink? = null

    override var linkInfo: String? = ""

    override var linkType: String? = ""

    override var adultLimitYn: String? = ""

    override var saleStatus: String? = ""

    /**
     * Non-null 0 is the default, but the type stays nullable, so an explicit JSON null still
     * yields null.
     */
    override var discountPrice: Long? = 0L

    override var refPriceText: String? = null

    /** 상품 이름  **/
    @SerialName("dispNm")
    override var dealName: String? = ""

    override var wideImgUrl: String? = "";

    override var mediumImgUrl: String? = "";

    /** 원래 판가 */
    @SerialName("originPrice")
    override var priceOrg: Long? = 0L

    /** 할인율  */
    @SerialName("discountRate")
    override var dcRate: Int? = 0

    /** 판매수 */
    @SerialName("salesCount")
    override var qtySaled: Int? = 0

    /** 판가 접미어  */
    @SerialName("salePriceSuffix")
    override var priceText: String? = ""

    override var reviewCount: Long? = 0L

    /** 리뷰 별점 */
    @SerialName("reviewAvgPoint")
    override var reviewPoint: Double? = 0.0

    override var dispHeader: String? = ""

    override var dispHeaderColor: String? = ""

    override var priceGuaranteeLabel: String? = ""

    override var categoryInfo: CategoryInfo? = null

    override var traceCode: String? = ""

    /** 광고 id  */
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

    companion object {
        /**
         * This is built once with the companion, so every caller of DIFF shares the same stateless
         * instance.
         */
        private val diffCallback =
                object : DiffUtil.ItemCallback<AppendixAiPlusDeal>() {

                    // Identity needs both the inherited dealId and dealName to match. A deal whose
                    // name changes under the same id is treated as a removal plus an insertion,
                    // not an in-place change.
                    override fun areItemsTheSame(oldItem: AppendixAiPlusDeal, newItem: AppendixAiPlusDeal): Boolean =
                        oldItem.dealId == newItem.dealId && oldItem.dealName == newItem.dealName

                    // This always returns false, so DiffUtil reports every matched pair as changed
                    // and the adapter rebinds those holders on each list update.
                    override fun areContentsTheSame(oldItem: AppendixAiPlusDeal, newItem: AppendixAiPlusDeal): Boolean = false

                }

        /**
         * The getter hands out the private shared callback rather than creating a new one per
         * access.
         */
        val DIFF: DiffUtil.ItemCallback<AppendixAiPlusDeal>
            get() = diffCallback
    }
}
