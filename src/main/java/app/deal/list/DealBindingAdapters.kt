/*
 * Data binding adapters that turn deal model fields into what list item views show: text,
 * visibility, text colour, images and click listeners. Generated binding code calls each adapter
 * as a static extension whenever its XML attribute value changes. The object keeps no state of its
 * own. Adapters read only the passed deal and, for adult deals, the adult certificate flag on
 * UserInfo. Discount text, price, labels and adult status come from helpers such as getDcText,
 * getPrice and isAdultDeal, so several views stay consistent for the same deal.
 */
package app.deal.list

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.databinding.BindingAdapter
import app.imageload.loadUrlAsync
import app.login.UserInfo
import app.tooltip.ToolTipHelper
import app.util4.DebouncedClickListener
import app.util4.DpPxConverter
import app.util4.ItemDecorationUtil
import app.util4.getCommaStr
import app.util4.getScreenWidth
import app.util5.StringUtils
import com.renrito.data.Deal
import com.renrito.data.DealObject

object DealBindingAdapters: StickerLabelRules {
    @JvmStatic
    @BindingAdapter("bindDealWideAndOneTypeSaleCount", "homeStyle", requireAll = false)
    @SuppressLint("SetTextI18n")
    fun TextView.bindDealWideAndOneTypeSaleCount(dealObject: DealObject?, homeStyle: Boolean = false) {
        // A null deal returns before anything is set, so the view keeps whatever an earlier bind
        // left on it.
        dealObject ?: return
        val salesDisplay = dealObject.qtySaled ?: 0

        // homeStyle 에서는, salesDisplay가 있을때만  보여줘야 합니다.
        if (homeStyle) {
            // In home style a zero count becomes GONE and frees its space. Otherwise INVISIBLE
            // keeps the row layout fixed.
            isVisible = salesDisplay > 0
        } else {
            visibility = if (salesDisplay > 0) View.VISIBLE else View.INVISIBLE
        }

        // Counts are capped: 1234 shows "1,234", while 1,000,000 shows "999,999+". Home style puts
        // the word before the number and other styles put it after.
        text = if (homeStyle)
            "구매 ${if (salesDisplay <= 999999) getCommaStr(salesDisplay) else "999,999+"}개"
        else
            "${if (salesDisplay <= 999999) getCommaStr(salesDisplay) else "999,999+"}개 구매"
    }

    @JvmStatic
    @BindingAdapter("bindDealDcRate")
    fun TextView.bindDealDcRate(deal: Deal?) {
        // A null or non-positive dcRate hides the view.
        if ((deal?.dcRate ?: 0) > 0) {
            text = "${deal?.dcRate}%"
            try {
                // A null colour becomes "", which parseColor rejects. That exception and any
                // malformed colour are swallowed, so the current text colour stays.
                setTextColor(Color.parseColor(deal?.discountRateColor ?: ""))
            } catch (e: Exception) {
            }
            visibility = View.VISIBLE
        } else
            visibility = View.GONE
    }

    @JvmStatic
    @BindingAdapter("bindDealDcTag")
    fun TextView.bindDealDcTag(dealObject: DealObject?) {
        dealObject ?: return

        // Trimming makes a whitespace-only tag count as empty.
        val dcTag = getDcText(dealObject).trim()
        if (dcTag.isEmpty()) {
            visibility = View.GONE
            return
        }

        // A tag of exactly "0" is hidden as well.
        if(dcTag == "0") {
            visibility = View.GONE
            return
        }

        text = dcTag

        // FIN and IMM discounts take discountTextColor, and every other type takes
        // refPriceTextColor. A parse failure gives null, and the colour is left as it was.
        val parsedColor = runCatching {
            if (dealObject.discountType == "FIN" || dealObject.discountType == "IMM") {
                Color.parseColor(dealObject.discountTextColor ?: "")
            } else {
                Color.parseColor(dealObject.refPriceTextColor ?: "")
            }
        }.getOrNull()

        parsedColor?.let { setTextColor(it) }
        visibility = View.VISIBLE
    }

    @JvmStatic
    @BindingAdapter("bindDealOriginPrice")
    fun TextView.bindDealOriginPrice(dealObject: DealObject?) {
        // An empty result at the end means GONE, which covers a null deal too.
        var originPrice = ""
        if (dealObject != null) {
            val dcTag = getDcText(dealObject)
            // 할인 태그가 있으면 FIN/IMM 할인일 때만, 없으면 FIN/IMM 할인이거나 참고가 타입이 없을 때만 원가를 보여준다
            if ((!StringUtils.isNotNullEmpty(dcTag) || dealObject.discountType == "FIN" || dealObject.discountType == "IMM")
                && (dealObject.discountType == "FIN" || dealObject.discountType == "IMM" || !dcTag.isNullOrEmpty() || !StringUtils.isNotNullEmpty(dealObject.refPriceType))) {
                // For FIN or IMM, the struck-through figure is salePrice, unless the masking text
                // contains "?".
                if ((dealObject.discountType == "FIN" || dealObject.discountType == "IMM") && !(dealObject.priceMaskingText ?: "").contains("?")) {
                    originPrice = "${getCommaStr(dealObject.salePrice)}원"
                } else {
                    // Otherwise priceOrg is shown only when it differs from getPrice. For example,
                    // priceOrg 20000 against a price of 15000 gives "20,000원", while equal prices
                    // show nothing.
                    if (!isDiscountDealType(dealObject) && dealObject.refPriceText.isNullOrEmpty() && dealObject.priceOrg != null) {
                        if (getPrice(dealObject) != dealObject.priceOrg) {
                            originPrice = "${getCommaStr(dealObject.priceOrg)}원"
                        }
                    }
                }
            }
        }

        if(originPrice.isNotEmpty()) {
            // The strike-through flag is OR-ed in and never cleared here, so it stays on this view
            // once it has been applied.
            paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            text = originPrice
            visibility = View.VISIBLE
        } else {
            visibility = View.GONE
        }
    }

    @JvmStatic
    @BindingAdapter("bindDealName", "bindDealNameWidth", requireAll = true)
    fun TextView.bindDealName(dealObject: DealObject?, width: Int?) {
        // A null width becomes 0 and a null name becomes "". The helper then breaks the name for
        // that pixel width.
        ItemDecorationUtil.doLineFeedCharWithWidth(this, width ?: 0, dealObject?.dealName ?: "")
    }

    @JvmStatic
    @BindingAdapter("bindDealName", "bindDealNameMarginDp", "bindDealNameHorizonDivideCount", requireAll = false)
    fun TextView.bindDealName(dealObject: DealObject?, marginDp: Int = 0, horizonDivideCount: Int = 1) {
        dealObject ?: return

        // With a screen 1080 px wide, a divide count of 2 and a 16 dp margin, the width is 540
        // minus the pixels for 16 dp. A divide count of 0 uses the full screen width and so avoids
        // dividing by zero.
        val width: Int = if (marginDp == 0) {
            if (horizonDivideCount != 0) {
                getScreenWidth(context) / horizonDivideCount
            } else {
                getScreenWidth(context)
            }
        } else {
            // 좌우 마진값이 있는 경우 마진만큼 너비에서 뺀다
            if (horizonDivideCount != 0) {
                (getScreenWidth(context) / horizonDivideCount) - DpPxConverter.getPx(marginDp)
            } else {
                getScreenWidth(context) - DpPxConverter.getPx(marginDp)
            }
        }

        ItemDecorationUtil.doLineFeedCharWithWidth(this, width, dealObject.dealName ?: "")
    }

    @JvmStatic
    @BindingAdapter("bindDealAutoLabel")
    @SuppressLint("SetTextI18n")
    fun TextView.bindDealAutoLabel(deal: DealObject?) {
        deal ?: return

        val autoLabel = StringBuilder()

        // The flag that addStringBuilder returns is passed into the free-shipping call, so the
        // second label is added knowing whether the first one was.
        var displayAutoLabel = addStringBuilder(autoLabel, deal.autoLabel1, false)  // 자동태그
        displayAutoLabel = addFreeShipInfoLabel(autoLabel, deal.shipText ?: "", displayAutoLabel) // 무료배송 태그

        if (autoLabel.toString().isEmpty()) {
            visibility = View.GONE
        } else {
            visibility = View.VISIBLE
            // The label text gets two trailing spaces.
            text = "$autoLabel  "
        }
    }

    @JvmStatic
    @BindingAdapter(
        "bindDealReviewStarPoint",
        "bindDealReviewStarPosition",
        "bindDealReviewStarOnDrawable",
        "bindDealReviewStarOffDrawable",
        "bindDealReviewStarHalfDrawable",
        requireAll = true
    )
    /**
     * Position is zero-based. With a point of 3.5, stars 0 to 2 are on, star 3 is half and star 4
     * is off. With 3.7, star 3 is fully on.
     */
    fun ImageView.bindDealReviewStar(point: Double, position: Int, onDrawable: Drawable, offDrawable: Drawable, halfDrawable: Drawable) {
        when {
            // A zero rating turns every star off, whatever the position.
            point == 0.0 -> {
                setImageDrawable(offDrawable)
            }
            position < point.toInt() -> {
                setImageDrawable(onDrawable)
            }
            position == point.toInt() -> {
                val rest = point % 1
                when {
                    // A whole-number rating such as 3.0 leaves star 3 off, because only the
                    // positions below it are on.
                    rest == 0.0 -> setImageDrawable(offDrawable)
                    rest <= 0.5 -> setImageDrawable(halfDrawable)
                    else -> setImageDrawable(onDrawable)
                }
            }
            else -> {
                setImageDrawable(offDrawable)
            }
        }
    }

    @JvmStatic
    @BindingAdapter("bindDealDiscountRate")
    @SuppressLint("SetTextI18n")
    fun TextView.bindDealDiscountRate(deal: DealObject?) {
        deal ?: return
        visibility = if ((deal.dcRate ?: 0) > 0) View.VISIBLE else View.GONE

        if ((deal.dcRate ?: 0) > 0) {
            text = "${deal.dcRate}%"
            deal.discountRateColor?.let {
                // A colour that getAsColor cannot convert comes back null, and the text colour
                // stays unchanged.
                StringUtils.getAsColor(it)?.let { color ->
                    setTextColor(color)
                }
            }
            visibility = View.VISIBLE
        } else {
            visibility = View.GONE
        }
    }

    @JvmStatic
    @BindingAdapter("bindDealSalePrice")
    fun TextView.bindDealSalePrice(deal: DealObject?) {
        deal ?: return
        // Masking text takes precedence over the numeric price, which is comma-formatted without a
        // unit.
        if (StringUtils.isNotNullEmpty(deal.priceMaskingText)) {
            text = deal.priceMaskingText
        } else {
            text = getCommaStr(getPrice(deal))
        }
    }

    @JvmStatic
    @BindingAdapter("bindDealSalePriceUnit")
    fun TextView.bindDealSalePriceUnit(deal: DealObject?) {
        // A null deal or null priceText clears the text.
        text = deal?.priceText ?: ""
    }

    @JvmStatic
    @BindingAdapter("visibleIfExistAutoLabelArea")
    fun View.visibleIfExistAutoLabelArea(deal: DealObject?) {
        deal ?: return
        visibility = if (isExistAutoLabelArea(deal)) View.VISIBLE else View.GONE
    }

    @JvmStatic
    @BindingAdapter("bindThumbSticker", "bindThumbStickerPosition", "bindThumbStickerIsWide", requireAll = false)
    fun ImageView.bindThumbSticker(dealObject: DealObject?, position: Int = 0, isWide: Boolean = false) {
        dealObject ?: return

        // Positions outside 1 to 4 return at once and leave the image untouched.
        if (position !in 1..4) return
        // 신규 스티커 포지션 체크
        if(StringUtils.isNotNullEmpty(dealObject.stickers)) {
            // The first sticker whose dispPos string equals the position wins. If none matches,
            // nothing is loaded.
            val stickers = dealObject.stickers
            stickers?.let { list ->
                list.firstOrNull { it.dispPos == position.toString() }?.let { sticker ->
                    loadUrlAsync(if (!isWide) sticker.square.url else sticker.wide.url)
                }
            }
        } else {
            // With no stickers list, the per-position sticker fields are read instead. Each line
            // loads the square or wide URL for its own slot.
            if (position == 1) loadUrlAsync(if (!isWide) dealObject.sticker?.position1?.squareImgUrl else dealObject.sticker?.position1?.wideImgUrl)
            if (position == 2) loadUrlAsync(if (!isWide) dealObject.sticker?.position2?.squareImgUrl else dealObject.sticker?.position2?.wideImgUrl)
            if (position == 3) loadUrlAsync(if (!isWide) dealObject.sticker?.position3?.squareImgUrl else dealObject.sticker?.position3?.wideImgUrl)
            if (position == 4) loadUrlAsync(if (!isWide) dealObject.sticker?.position4?.squareImgUrl else dealObject.sticker?.position4?.wideImgUrl)
        }
    }

    @JvmStatic
    @BindingAdapter("bindDealTomorrowDeliveryInfo")
    fun TextView.bindDealTomorrowDeliveryInfo(deal: DealObject?) {
        deal ?: return

        // This adapter and the today adapter below read the same guide text but split on newLine,
        // so the text lands in exactly one of the two views.
        val shipGuidText = deal.shipGuideV1?.text ?: ""
        val lineBreak = deal.shipGuideV1?.newLine ?: false

        if (!lineBreak && shipGuidText.isNotEmpty()) {
            visibility = View.VISIBLE
            // The guide text is rendered as HTML, not as plain text.
            ItemDecorationUtil.setHtml(this, shipGuidText)
        } else {
            visibility = View.GONE
        }
    }

    @JvmStatic
    @BindingAdapter("bindDealTodayDeliveryInfo")
    fun TextView.bindDealTodayDeliveryInfo(deal: DealObject?) {
        deal ?: return

        val shipGuidText = deal.shipGuideV1?.text ?: ""
        val lineBreak = deal.shipGuideV1?.newLine ?: false

        if (lineBreak && StringUtils.isNotNullEmpty(shipGuidText)) {
            visibility = View.VISIBLE
            ItemDecorationUtil.setHtml(this, shipGuidText)
        } else {
            visibility = View.GONE
        }
    }

    /**
     * 성인 딜은 인증받은 유저에게만 노출한다.
     * 성인 딜이 아닌 것은 항상 노출
     */
    @JvmStatic
    @BindingAdapter("visibleIfNotAdultDealOrCertificatedAdultDeal")
    fun View.visibleIfNotAdultDealOrCertificatedAdultDeal(deal: DealObject?) {
        deal ?: return
        // An adult deal is visible only when the current user holds an adult certificate, and
        // every other deal is always shown.
        val isAdultDeal = isAdultDeal(deal)
        visibility = if (isAdultDeal) {
            if (isAdultDeal && UserInfo.getInstance().adultCertificate) View.VISIBLE else View.GONE
        } else {
            View.VISIBLE
        }
    }

    @JvmStatic
    @BindingAdapter("goneIfSoldOutOrNotCertificatedAdultDeal")
    fun View.goneIfSoldOutOrNotCertificatedAdultDeal(deal: DealObject?) {
        deal ?: return
        // A saleStatus of "S" hides the view whatever the adult status is.
        visibility = if (deal.saleStatus != "S" && (!isAdultDeal(deal) || UserInfo.getInstance().adultCertificate)) View.VISIBLE else View.GONE
    }

    @JvmStatic
    @BindingAdapter("goneIfWpickOnelineReview")
    fun View.goneIfWpickOnelineReview(deal: Deal?) {
        deal ?: return
        // The view is hidden when there is no one-line review, or when an adult deal meets an
        // uncertified user.
        visibility = if (deal.reviewOutline == null || (isAdultDeal(deal) && !UserInfo.getInstance().adultCertificate)) View.GONE else View.VISIBLE
    }

    /**
     * 가격 비교 안내 툴팁
     */
    @JvmStatic
    @BindingAdapter("bindDealComparePriceExclamationMarkBtn")
    fun View.bindDealComparePriceExclamationMarkBtn(deal: DealObject?) {
        if (deal == null) return
        // Without epInfo no listener is set, so any listener left from an earlier bind stays
        // attached.
        if (deal.priceComparison?.epInfo == null) return

        setOnClickListener(
                DebouncedClickListener {
                    // epInfo is read again at click time, so a change after binding is reflected
                    // in the tooltip.
                    deal.priceComparison?.epInfo?.let { info ->
                        ToolTipHelper.showToolTip(context, this, info)
                    }
                })
    }
}
