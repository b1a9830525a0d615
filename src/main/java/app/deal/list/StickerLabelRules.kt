/*
 * Default rules for a deal's sticker label: which price and text to show, the adult flag, and how
 * label parts join into one line. getPrice and getDcText both go through isDiscountDealType, which
 * may write discountType on the deal, so either call can change the object it reads.
 */
package app.deal.list

import android.text.TextUtils
import com.renrito.data.DealObject

interface StickerLabelRules {
    /**
     * 딜의 혜택가를 리턴 한다.
     */
    fun getPrice(deal: DealObject): Long {
        return if (isDiscountDealType(deal)) {
            deal.discountPrice ?: 0
        } else {
            deal.salePrice ?: 0
        }
    }

    /**
     * 딜의 혜택 문구를 리턴한다.
     */
    fun getDcText(deal: DealObject): String {
        return if (isDiscountDealType(deal)) {
            deal.discountText ?: ""
        } else {
            deal.refPriceText ?: ""
        }
    }

    fun isAdultDeal(deal: DealObject): Boolean {
        // Only a case-insensitive "Y" counts; null and any other value give false.
        return "Y".equals(if (deal.adultLimitYn != null) deal.adultLimitYn else "", ignoreCase = true)
    }

    /**
     * 할인가를 표시하는 타입 여부를 조사한다.
     *
     * @return true: 할인가 / false: 판매가
     */
    fun isDiscountDealType(deal: DealObject): Boolean {
        // discountType 누락 시 discountText 유무에 따라 강제 세팅
        if (deal.discountType.isNullOrEmpty() && !deal.discountText.isNullOrEmpty()) {
            deal.discountType = "IMM"
        }

        return !deal.discountType.isNullOrEmpty()
    }

    /**
     * Appends data, with two leading spaces when addDivider is set, and returns true only when it
     * appended; null or empty data leaves the builder unchanged.
     */
    fun addStringBuilder(stringBuffer: StringBuilder, data: String?, addDivider: Boolean): Boolean {
        var add = false
        if (data != null && !TextUtils.isEmpty(data)) {
            if (addDivider) stringBuffer.append("  ")
            data?.also { stringBuffer.append(it) }
            add = true
        }

        return add
    }

    fun addFreeShipInfoLabel(
        stringBuffer: StringBuilder,
        shipText: String,
        addDivider: Boolean
    ): Boolean {
        var add = false
        if (!TextUtils.isEmpty(shipText)) {
            if (addDivider) stringBuffer.append("  ")

            // The divider is already written above, so false is passed to avoid a second one.
            add = addStringBuilder(stringBuffer, shipText, false)
        }

        return add
    }

    fun isExistAutoLabelArea(deal: DealObject): Boolean {
        // Sold quantity counts only above zero; a null qtySaled is treated as 0.
        return (!deal.shipGuideV1?.text.isNullOrEmpty()
                || !deal.shipText.isNullOrEmpty()
                || !deal.autoLabel1.isNullOrEmpty()
                || (deal.qtySaled ?: 0) > 0)
    }
}
