/*
 * Defines the abstract deal model whose serialized fields subclasses supply through the abstract
 * properties. On top of these it adds @Transient values that kotlinx.serialization leaves out:
 * deal id, deal type, shopping type, delivery type, price and discount text. Each of these is
 * recomputed on every read by getLinkValue, getLinkType, getShoppingType, getDeliveryDealType,
 * getPrice or getDcText. The adult, EP and sold-out flags are derived directly from the raw
 * fields, and the companion object gathers the code values those fields hold.
 */
package com.renrito.data

import com.renrito.network.api.data.ad.Tracker
import com.renrito.network.common.parse.ParseNpDealProt
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
abstract class DealObject : StickerDataProvider, ParseNpDealProt {

    /* 딜아이디 */
    @Transient
    var dealId: String = "0"
        get() = getLinkValue(this)

    /**
     * Each read calls getLinkType(this), and shoppingType and deliveryDealType pass this value on,
     * so all three change whenever the link data does.
     */
    @Transient
    var dealType: String = ""
        get() = getLinkType(this)


    /* --- 딜 주요정보 --- */

    /* 상품명 */
    abstract var dealName: String?
    abstract var apt: String?
    /* 세일가격 */
    abstract var salePrice: Long?
    abstract var shipText: String?
    abstract var priceText: String?
    abstract var salesCountSuffix: String?


    val isAdultDeal: Boolean
        /* 성인전용 상품 여부 */
        get() = "Y".equals(adultLimitYn ?: "", ignoreCase = true)

    abstract var ad: Ad?

    @Transient
    var shoppingType: Int = 0
        get() = getShoppingType(dealType)

    @Transient
    var deliveryDealType: Int = 0
        get() = getDeliveryDealType(dealType)

    /* 스티커 */
    @Transient
    override var stickerV2: DealStickerV2? = null


    /**
     * isEpDeal is true only when this is null and mediumImgUrl is not; with both images set, or
     * both null, it is false.
     */
    abstract var wideImgUrl: String? /* 와이드 이미지 */
    abstract var mediumImgUrl: String? /* 이미지 */

    /* EP딜구분 */
    val isEpDeal: Boolean
        get() = wideImgUrl == null && mediumImgUrl != null

    abstract var link: NPLink? /* 딜 링크 */
    var lowestProd: NPLink? = null /* 최저가 제품 링크 */
        /**
         * Only code inside DealObject can assign lowestProd; subclasses and callers can only read
         * it.
         */
        private set
    abstract var linkType: String? /* 링크 타입 */
    abstract var linkInfo: String?
    abstract var dispHeader: String?
    abstract var dispHeaderColor: String?
    abstract var priceMaskingText: String?


    /* ----- Deal Label ----- */

    abstract var autoLabel1: String? /* 자동구매설정 라벨(첫번째) */
    abstract var autoLabel2: String? /* 자동구매설정 라벨(두번째) */
    abstract var overseasPurchaseLabel: String? /* 해외구매대행 라벨(첫번째) */
    abstract var priceGuaranteeLabel: String? /* 가격보장제 라벨(첫번째) */
    abstract var martLabel: String?
    abstract var martLabelColor: String?

    @Transient
    var price: Long = 0
        get() = getPrice(this)

    abstract var sticker: DealListSticker? /* 스티커 */
    @Transient
    var dcText: String = ""
        get() = getDcText(this)
    abstract var dcRate: Int?
    abstract var discountPrice: Long? /* 할인가 */
    abstract var discountText: String? /* 할인 문구 */
    abstract var discountRateColor: String? /* 할인율 색상 */
    abstract var discountTextColor: String? /* 할인문구 색상 */
    abstract var adultLimitYn: String? /*성인딜여부 */
    abstract var freeCondition: String? //무료배송조건
    abstract var labels: List<NPLabel>? //라벨 정보
    abstract var priceOrg: Long?
    abstract var reviewCount: Long?
    abstract var reviewPoint: Double?
    abstract var refPriceText: String? /* 참조가격문구 */
    abstract var refPriceTextColor: String? /* 참조가격문구 색상 */
    abstract var refPriceType: String? /* 참조가격 타입 */
    abstract var discountType: String? /* 할인 타입 */
    /* 총판매개수 */
    abstract var qtySaled: Int?
    abstract var mallType: String? /* 판매자타입 (NOR(일반쇼핑몰), BIZ(기업형쇼핑몰)) */
    abstract var adImpressionUrl: String?
    abstract var adClickUrl: String?

    abstract var shipGuideV1: ShipGuide? /* 배송안내 */

    abstract var shipGuide: ShipGuide? /* 배송안내 */
    abstract var addId: String?
    abstract var traceCode: String?

    val isSoldOut: Boolean
        get() = "S".equals(saleStatus ?: "", ignoreCase = true)

    /**
     * isSoldOut matches this against "S" ignoring case, so "s" also counts as sold out, while null
     * is turned into an empty string and counts as not sold out.
     */
    abstract var saleStatus: String?
    abstract var tracker: Tracker?
    abstract var categoryInfo: CategoryInfo?

    abstract var searchPCCatalog: SearchPCCatalog? /* PC 카탈로그 정보 */

    abstract var priceComparison: PriceComparison?

    /* 스티커 목록 */
    abstract var stickers: ArrayList<Sticker>?

    /* 전시위치 */
    abstract var displayPosition: Int

    companion object {
        /* 딜 판매상태 */
        const val SALE_STATUS_SOLD_OUT = "S" /* 판매완료 */
        /**
         * Any status other than "S", this one included, makes isSoldOut false.
         */
        const val SALE_STATUS_ABLE_SALE = "A" /* 판매가능 */

        /* 할인 타입 */
        const val DISCOUNT_TYPE_FIN = "FIN" /* 신규카드결제할인 */
        const val DISCOUNT_TYPE_IMM = "IMM" /* 즉시할인 */

        /* 판매자 타입 */
        const val MALL_TYPE_NORMAL = "NOR" /* 일반쇼핑몰 */
        const val MALL_TYPE_BIZ = "BIZ" /* 기업형쇼핑몰 */

        /* 이벤트 타입 */
        const val DEAL_EVENT_TYPE_NORMAL = 0 /* 일반 */
        const val DEAL_EVENT_TYPE_ADULT = 4 /* 성인 */

        /* 참조가격 타입 */
        const val REF_PRICE_TYPE_ONE = "ONE" /* 1개인경우 */

        const val REVIEW_COUNT = -1
        const val REVIEW_POINT = -1.0
        const val WIDE_DEAL_INIT_LAYOUT_RATIO: Float = 0.551724f
    }

}
