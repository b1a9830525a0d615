/*
 * Supplies data-binding adapters that fill and show or hide a deal banner's discount rate,
 * struck-through original price and its suffix view. Both price adapters call
 * getOriginalPriceText, so the price view and its suffix are shown or hidden together for the same
 * deal; a null deal leaves every view as it was.
 */
package app.deal

import android.graphics.Paint
import android.view.View
import android.widget.TextView

import androidx.databinding.BindingAdapter

import app.deal.list.DealBindingAdapters
import app.util4.getCommaStr
import app.util5.StringUtils

import com.renrito.data.Deal

@Suppress("UNUSED")
object DealBindings {
    /**
     * Returns the comma-formatted price to show as the original price, or null to hide it.
     * Example: a FIN or IMM deal whose priceMaskingText lacks "?" returns its salePrice; a deal
     * that is neither a discount type nor has refPriceText returns priceOrg only when that is
     * above 0 and differs from DealBindingAdapters.getPrice.
     */
    private fun getOriginalPriceText(deal: Deal): String? {
        val isDiscountType = DealBindingAdapters.isDiscountDealType(deal)
        var brandPriceText = ""

        if (isDiscountType) {
            brandPriceText = deal.discountText ?: ""
        } else {
            brandPriceText = deal.refPriceText ?: ""
        }

        val hasBrandPrice: Boolean = StringUtils.isNotNullEmpty(brandPriceText)
        val isFinOrImm = deal.discountType == "FIN" || deal.discountType == "IMM"
        var strPriceInfo: String? = null

        // 금액 표기.
        // 브랜드 가격 텍스트가 있거나 참고가격 타입만 있는 경우 표기하지 않음
        if ((!hasBrandPrice || isFinOrImm) &&
                (isFinOrImm || brandPriceText.isNotEmpty() || !StringUtils.isNotNullEmpty(deal.refPriceType))) {
            // This block is reached by every FIN or IMM deal; other types reach it only when
            // brandPriceText is empty and refPriceType is not reported present by isNotNullEmpty,
            // since otherwise the two halves of the condition cannot both hold.
            if (isFinOrImm) {
                val priceMaskingText = deal.priceMaskingText ?: ""
                if (!priceMaskingText.contains("?")) {
                    // 금액 마스킹이 아닐 경우 판매가 표기
                    return getCommaStr(deal.salePrice)
                }
            }

            // A masked FIN or IMM price falls through to here; for a discount type it then stays
            // null.
            if (!isDiscountType && deal.refPriceText.isNullOrEmpty()) {
                // 브랜드 텍스트가 없을 경우 판매가와 다른 정가 표기
                if ((deal.priceOrg ?: 0L) > 0L) {
                    val salePrice = DealBindingAdapters.getPrice(deal)
                    if (deal.priceOrg == null || salePrice != deal.priceOrg) {
                        strPriceInfo = getCommaStr(deal.priceOrg)
                    }
                }
            }
        }

        return strPriceInfo
    }

    @BindingAdapter("bindWpickBannerDealDiscountRate")
    @JvmStatic
    fun TextView.bindWpickBannerDealDiscountRate(deal: Deal?) {
        if (deal != null) {

            // Example: dcRate 15 gives "15%"; a dcRate of 0 or null gives null text, and the view
            // is then set GONE.
            var dcPrice = if ((deal.dcRate ?: 0) > 0) "${deal.dcRate}%" else null
            visibility = View.VISIBLE
            text = dcPrice

            if (dcPrice == null) {
                visibility = View.GONE
            }
        }
    }

    @BindingAdapter("bindWpickBannerDealOriginalPrice")
    @JvmStatic
    fun TextView.bindWpickBannerDealOriginalPrice(deal: Deal?) {
        if (deal != null) {

            val price = getOriginalPriceText(deal)

            visibility = View.VISIBLE
            text = price
            // Strike-through is added to the view's existing paint flags, which are kept.
            paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG

            if (price == null) {
                visibility = View.GONE
            }
        }
    }

    @BindingAdapter("bindWpickBannerDealOriginalPriceSuffix")
    @JvmStatic
    fun TextView.bindWpickBannerDealOriginalPriceSuffix(deal: Deal?) {
        if (deal != null) {

            val price = getOriginalPriceText(deal)

            visibility = View.VISIBLE

            if (price == null) {
                visibility = View.GONE
            }
        }
    }
}
