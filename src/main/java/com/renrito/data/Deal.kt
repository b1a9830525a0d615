/*
 * Holds one deal record read from JSON by both Gson (@SerializedName) and kotlinx.serialization
 * (@SerialName), with defaults that stand in when a key is absent. A few accessors turn nulls into
 * usable values: salePrice reads as 0, shipFreeConditionText reads as "", and link is built lazily
 * from linkType and linkInfo. adType reads from and writes to the nested ad object, creating an Ad
 * when needed. Small checks on label, shipping and catalog fields report whether optional display
 * areas have content.
 */
package com.renrito.data

import com.google.gson.annotations.SerializedName
import com.renrito.network.api.data.ad.Tracker
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import app.util5.isNotNullEmpty
/**
 * Property names differ from JSON keys only where an annotation maps them, e.g. dealName is read
 * from "dispNm" and priceOrg from "originPrice".
 */
@Serializable
open class Deal : DealObject() {

    companion object {

        // 딜모드
        const val DEAL_MODE_WMP = 0            // WMP
        const val DEAL_MODE_NP = 4
        const val DEAL_MODE_CULTURE = 5            // 컬처
        const val DEAL_MODE_WONDER_TOUR = 6            // 원더투어
        const val DEAL_MODE_CATALOG = 8            // 카탈로그
        const val DEAL_MODE_TOTAL_CATALOG = 9            // 카탈로그


        const val REF_PRICE_TYPE_ONE = "ONE"
        /**
         * Used as the default for priceText, so a deal whose JSON omits salePriceSuffix still
         * carries this suffix.
         */
        const val TEXT_ORIGIN_PRICE_SUFFIX = "원"

        const val DEAL_DELIVERTY_TYPE_DEAL = 0
        const val DEAL_DELIVERTY_TYPE_PRODUCT = 1

    }

    @SerializedName("discountText")
    override var discountText: String? = ""
    @SerializedName("linkInfo")
    override var linkInfo: String? = ""
    @SerializedName("linkType")
    override var linkType: String? = ""
    @SerializedName("adultLimitYn")
    override var adultLimitYn: String? = ""
    @SerializedName("saleStatus")
    override var saleStatus: String? = ""
    @SerializedName("discountPrice")
    override var discountPrice: Long? = 0L
    @SerializedName("refPriceText")
    override var refPriceText: String? = ""
    @SerialName("dispNm")
    @SerializedName("dispNm")
    override var dealName: String? = ""
    @SerializedName("wideImgUrl")
    override var wideImgUrl: String? = ""
    @SerializedName("mediumImgUrl")
    override var mediumImgUrl: String? = ""
    @SerialName("originPrice")
    @SerializedName("originPrice")
    override var priceOrg: Long? = 0L
    @SerialName("discountRate")
    @SerializedName("discountRate")
    override var dcRate: Int? = 0
    @SerialName("salesCount")
    @SerializedName("salesCount")
    override var qtySaled: Int? = 0
    @SerialName("salePriceSuffix")
    @SerializedName("salePriceSuffix")
    override var priceText: String? = TEXT_ORIGIN_PRICE_SUFFIX
    /**
     * The default of -1 lets an absent count be told apart from a real count of 0.
     */
    @SerializedName("reviewCount")
    override var reviewCount: Long? = -1
    /**
     * Same -1 default as reviewCount, so an absent average is distinct from a real 0.0.
     */
    @SerialName("reviewAvgPoint")
    @SerializedName("reviewAvgPoint")
    override var reviewPoint: Double? = -1.0
    @SerializedName("dispHeader")
    override var dispHeader: String? = ""
    @SerializedName("dispHeaderColor")
    override var dispHeaderColor: String? = ""
    @SerializedName("overseasPurchaseLabel")
    override var overseasPurchaseLabel: String? = ""
    @SerializedName("priceGuaranteeLabel")
    override var priceGuaranteeLabel: String? = ""

    @SerializedName("traceCode")
    override var traceCode: String? = ""          // 트레일용 파라미터

    @SerialName("add_id")
    @SerializedName("add_id")
    override var addId: String? = ""

    @SerializedName("apt")
    override var apt: String? = ""

    // 광고 유료광고 추적 코드
    @SerializedName("adImpressionUrl")
    override var adImpressionUrl: String? = ""
    @SerializedName("adClickUrl")
    override var adClickUrl: String? = ""

    /**
     * The getter maps a stored null to 0, so callers never read null even though the declared type
     * is Long?.
     */
    @SerializedName("salePrice")
    override var salePrice: Long? = 0
        get() {
            return field ?: 0
        }

    @SerializedName("discountTextColor")
    override var discountTextColor: String? = ""     // 할인 텍스트 컬러

    @SerializedName("discountType")
    override var discountType: String? = ""          // 할인 타입

    @SerializedName("discountRateColor")
    override var discountRateColor: String? = ""     // 할인율 컬러

    @SerializedName("refPriceTextColor")
    override var refPriceTextColor: String? = ""     // 추가 가격정보 컬러

    @SerialName("labelList")
    @SerializedName("labelList")
    override var labels: List<NPLabel>? = null

    @SerializedName("shipText")
    override var shipText: String? = null

    /**
     * The getter returns "" for a stored null, so readers can use the value without a null check.
     */
    @SerializedName("shipFreeConditionText")
    var shipFreeConditionText: String? = null
        get() {
            return field ?: ""
        }

    @SerializedName("freeCondition")
    override var freeCondition: String? = null

    @SerializedName("autoLabel1")
    override var autoLabel1: String? = null

    @SerializedName("autoLabel2")
    override var autoLabel2: String? = null

    @SerializedName("salesCountSuffix")
    override var salesCountSuffix: String? = null

    @SerializedName("priceMaskingText")
    override var priceMaskingText: String? = null

    @SerializedName("sticker")
    override var sticker: DealListSticker? = null
    @SerializedName("stickers")
    override var stickers: ArrayList<Sticker>? = null

    // 가격비교영역
    @SerializedName("priceComparison")
    override var priceComparison: PriceComparison? = null

    @SerialName("shipGuide_v1")
    @SerializedName("shipGuide_v1")
    override var shipGuideV1: ShipGuide? = null

    // 배송영역 설정정보
    @SerializedName("shipGuide")
    override var shipGuide: ShipGuide? = null

    @SerializedName("refPriceType")
    override var refPriceType: String? = null

    @SerializedName("ad")
    override var ad: Ad? = null

    @SerializedName("tracker")
    override var tracker: Tracker? = null

    @SerialName("catalog")
    @SerializedName("catalog")
    override var searchPCCatalog: SearchPCCatalog? = null

    @SerializedName("displayPosition")
    override var displayPosition : Int = 0

    /**
     * On the first read with no link set, the getter builds an NPLink from linkType and linkInfo,
     * using "" for either if null, and caches it in the backing field. After that, changes to
     * linkType or linkInfo do not reach the cached link unless link is first set back to null.
     */
    @SerializedName("link")
    override var link: NPLink? = null
        get() {
            if (field == null) {
                val link = NPLink()
                link.type = linkType ?: ""
                link.value = linkInfo ?: ""
                field = link
            }
            return field
        }

    @SerializedName("image")
    var image: DealImage? = null

    var section: String? = null

    @SerializedName("categoryInfo")
    override var categoryInfo: CategoryInfo? = null

    @SerializedName("martLabel")
    override var martLabel: String? = null

    @SerializedName("martLabelColor")
    override var martLabelColor: String? = null

    @SerializedName("mallType")
    override var mallType: String? = null

    @SerializedName("ranking")
    var ranking: Int = 0

    @SerializedName("idx")
    var idx: Int = 0

    @SerializedName("store")
    var store: StoreInfo? = null

    @SerializedName("vod")
    var vod: WePickPlayItem? = null

    @SerializedName("reviewOutline")
    var reviewOutline: ReviewOutline? = null

    var isAiSearchDeal : Boolean = false // AI SEARCH 로 요청받은 상품 여부

    /**
     * Has no backing field and reads ad?.adType, giving "" when ad or its adType is null. The
     * setter creates an empty Ad first if none exists, so the value written is never dropped.
     */
    var adType : String
        get() {
            return ad?.adType ?: ""
        }
        set(value) {
            if(ad == null)  ad = Ad()
            ad?.adType = value
        }

    /**
     * 자동 라벨 영역 존재 여부
     */
    fun isExistAutoLabelArea(): Boolean {
        // True if any one source has content. For example, with every text empty and qtySaled = 3
        // the result is true. A null qtySaled counts as 0, and autoLabel2 is not checked.
        return (shipGuideV1?.text?.isNotEmpty() ?: false)
            || (shipText?.isNotEmpty() ?: false)
            || (autoLabel1?.isNotEmpty() ?: false)
            || (qtySaled?:0) > 0
    }

    fun isSearchCatalog() : Boolean {
        // The safe call yields null when searchPCCatalog is null, and that null is what
        // isNotNullEmpty then tests.
        return searchPCCatalog?.catalogNo.isNotNullEmpty()
    }

    fun isSearchCatalogSpecialPrice() : Boolean {
        // Applies the same catalog-number test as isSearchCatalog and also requires stickers to
        // pass isNotNullEmpty.
        return searchPCCatalog?.catalogNo.isNotNullEmpty() && stickers.isNotNullEmpty()
    }
}
