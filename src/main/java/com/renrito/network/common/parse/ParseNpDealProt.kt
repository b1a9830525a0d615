package com.renrito.network.common.parse

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.renrito.data.Deal
import com.renrito.data.DealObject
import com.renrito.data.NPLink

/**
 * 네이티브 딜목록과 관련한 데이터 프로토콜 처리
 */
interface ParseNpDealProt {
    /**
     * Reads an NP deal object into a new classOfDeal by the Gson names its fields carry (dispNm,
     * salePrice, labelList, link, ...); a null object gives null.
     */
    fun <TYPE> doNpDealParse(dealJsonObj: JsonObject?, classOfDeal: Class<TYPE>): TYPE? =
        dealJsonObj?.let { Gson().fromJson(it, classOfDeal) }

    /**
     * Reads an NP link object; a missing object gives null.
     */
    fun getParsedNpLink(linkJsonObj: JsonObject?): NPLink? =
        linkJsonObj?.let { Gson().fromJson(it, NPLink::class.java) }

    /**
     * @param linkType 딜 유형을 정해준다.
     */
    fun getDeliveryDealType(linkType: String): Int =  when (linkType) {
        "DEAL" -> 0
        "PROD" -> 1
        else -> 0
    }

    /**
     * @param linkType 링크 유형을 정해 준다.
     */
    fun getShoppingType(linkType: String): Int = when (linkType) {
        "LIVE_DEAL" -> 0
        "TOUR" -> 6
        "TICKET" -> 5
        else -> 4
    }

    /**
     * Side effect: when discountType is empty but discountText is present, discountType is set to
     * "IMM" on the deal itself, so the deal counts as discounted here and in every later check.
     */
    fun isDiscountDealType(deal: Deal): Boolean {
        if (deal.discountType.isNullOrEmpty() && !deal.discountText.isNullOrEmpty()) {
            deal.discountType = "IMM"
        }
        return !deal.discountType.isNullOrEmpty()
    }

    /**
     * Same rule as the Deal overload, applied to DealObject.
     */
    fun isDiscountDealType(deal: DealObject): Boolean {
        if (deal.discountType.isNullOrEmpty() && !deal.discountText.isNullOrEmpty()) {
            deal.discountType = "IMM"
        }
        return !deal.discountType.isNullOrEmpty()
    }

    /**
     * A missing price in the chosen field gives 0.
     */
    fun getPrice(deal: DealObject): Long = if (isDiscountDealType(deal)) deal.discountPrice ?: 0
    else deal.salePrice ?: 0


    fun getDcText(deal: DealObject): String =
        (if (isDiscountDealType(deal)) deal.discountText ?: ""
        else deal.refPriceText ?: "")


    /**
     * link의 type이 있으면 우선 사용하고, 없으면 linkType을 사용한다.
     */
    fun getLinkType(deal: DealObject): String {
        // A link whose type is empty falls back to linkType; any null ends up as "".
        deal.link?.run {
            return if (type.isNullOrEmpty()) deal.linkType ?: ""
            else type ?: ""
        }
        return deal.linkType ?: ""
    }

    /**
     * link의 value가 있으면 우선 사용하고, 없으면 linkInfo를 사용한다.
     */
    fun getLinkValue(deal: DealObject): String {
        // Same fallback as getLinkType, using value and linkInfo.
        deal.link?.run {
            return if (value.isNullOrEmpty()) deal.linkInfo ?: ""
            else value ?: ""
        }
        return deal.linkInfo ?: ""
    }
}
