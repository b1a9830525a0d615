/*
 * Turns Deal and DealObject fields into display strings, colors and Compose UI for a deal card.
 * The plain helpers (prices, discount rate and tag, delivery text, auto label, wrapped name)
 * return null to mean "show nothing", and several delegate to DealBindingAdapters. The composables
 * draw a five-star rating with a review count, up to four corner sticker images, and a row of text
 * or countdown labels. Label colors come from buildLabelColors through the private parseColor, and
 * timer labels tint a vector icon with getTimerImageFromVector and refresh their text every
 * second. Stickers and labels of adult deals are drawn only when the current UserInfo has
 * adultCertificate set.
 */
package compose

import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.text.TextUtils
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color as ComposeColor
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import app.deal.list.DealBindingAdapters
import coil.compose.AsyncImage
import com.renrito.R
import com.renrito.data.Deal
import com.renrito.data.DealObject
import com.renrito.data.StickerDealLabel
import app.util5.StringUtils
import app.util4.getCommaStr
import kotlinx.coroutines.delay
import app.login.UserInfo
import app.deal.sticker.StickerCountdownListener
import app.deal.sticker.StickerLabelRenderer
import app.util3.AppUtils
import app.util3.AppUtils2

object ComposeDealUtil {

    /**
     * Loads the timer vector, wraps it and calls mutate so the SRC_IN tint changes only this
     * instance and not the drawable state shared by other uses of the resource; returns null when
     * the resource cannot be loaded.
     */
    private fun getTimerImageFromVector(iconColor: Int): Drawable? {
        val orgTimerImage = ContextCompat.getDrawable(AppUtils.appContext, R.drawable.icon_sticker_timer)
        if (orgTimerImage != null) {
            val wrapDrawable = DrawableCompat.wrap(orgTimerImage)
            val mutableDrawable = wrapDrawable.mutate()

            DrawableCompat.setTint(mutableDrawable, iconColor)
            DrawableCompat.setTintMode(mutableDrawable, PorterDuff.Mode.SRC_IN)

            return mutableDrawable
        }
        return null
    }

    /**
     * Non-adult deals always pass; adult deals pass only when the current user's adultCertificate
     * is true. AttachLabel uses this as its gate.
     */
    fun Deal.isAdultCertificated(): Boolean {
        return if (isAdultDeal) {
            UserInfo.getInstance().adultCertificate
        } else {
            true
        }
    }

    /**
     * Caps the shown count: with valueLimitMax 9999 and value 12000 the result is
     * getCommaStr(9999) followed by "+", while a value equal to the cap is shown unchanged.
     */
    fun getCommaNumber(value: Long, valueLimitMax: Long? = null): String {
        return if (valueLimitMax != null && value > valueLimitMax) {
            getCommaStr(valueLimitMax) + "+"
        } else {
            getCommaStr(value)
        }
    }

    /**
     * A non-empty priceMaskingText replaces the number entirely; otherwise the price chosen by
     * DealBindingAdapters.getPrice is formatted with getCommaStr.
     */
    fun getPrice(deal: Deal): String {
        return if (StringUtils.isNotNullEmpty(deal.priceMaskingText)) {
            deal.priceMaskingText!!
        } else {
            getCommaStr(DealBindingAdapters.getPrice(deal))
        }
    }

    /**
     * Returns the original-price text or null, checking rules in order and returning at the first
     * match. The discount types "FIN" and "IMM" are the only ones that can reach the sale-price
     * branch.
     */
    fun getOriginPriceText(deal: DealObject): String? {
        val dctext = DealBindingAdapters.getDcText(deal)
        if (StringUtils.isNotNullEmpty(dctext)) {
            // For any other discount type, a non-empty discount text means no original price is
            // shown.
            if (deal.discountType != "FIN" && deal.discountType != "IMM") {
                return null
            }
        }

        // For other types with no discount text, a non-empty refPriceType also suppresses the
        // original price.
        if (deal.discountType != "FIN" && deal.discountType != "IMM") {
            if (dctext.isNullOrEmpty()) {
                if (StringUtils.isNotNullEmpty(deal.refPriceType)) {
                    return null
                }
            }
        }

        // For "FIN" and "IMM" the sale price is shown unless priceMaskingText contains "?"; a null
        // masking text becomes "" and therefore also shows the sale price.
        if (deal.discountType == "FIN" || deal.discountType == "IMM") {
            val refPriceText = deal.priceMaskingText
            val priceMaskingText = refPriceText ?: ""
            val isPriceMaskingText = priceMaskingText.contains("?")
            if (!isPriceMaskingText) {
                return getCommaStr(deal.salePrice) + "원"
            }
        }

        // Fallback: the original price appears only when the deal is not a discount deal type,
        // refPriceText is empty, priceOrg is set and differs from getPrice; e.g. priceOrg 20000
        // against price 15000 gives getCommaStr(20000) plus the unit suffix, while equal prices
        // give null.
        return if (DealBindingAdapters.isDiscountDealType(deal)) {
            null
        } else {
            val refPriceText = deal.refPriceText
            if (refPriceText == null || refPriceText.isEmpty()) {
                if (deal.priceOrg != null) {
                    if (DealBindingAdapters.getPrice(deal) != deal.priceOrg) {
                        getCommaStr(deal.priceOrg) + "원"
                    } else {
                        null
                    }
                } else {
                    null
                }
            } else {
                null
            }
        }
    }

    /**
     * addStringBuilder reports whether autoLabel1 was appended, and that flag is passed on to
     * addFreeShipInfoLabel. A non-empty result gets two trailing spaces appended; an empty builder
     * gives null.
     */
    fun getAutoLabel(deal: Deal): String? {
        val sb = StringBuilder()
        val isAddValue = DealBindingAdapters.addStringBuilder(sb, deal.autoLabel1, false)
        DealBindingAdapters.addFreeShipInfoLabel(sb, deal.shipText ?: "", isAddValue)
        val isNotEmpty = sb.isNotEmpty()
        return if (isNotEmpty) {
            "$sb  "
        } else
            null
    }

    /**
     * A null rate counts as 0; zero or negative gives null, and 15 gives "15%".
     */
    fun getDiscountRate(deal: Deal): String? {
        val dcRate = deal.dcRate ?: 0
        return if (dcRate > 0) {
            "$dcRate%"
        } else {
            null
        }
    }

    /**
     * Any parse failure, including a null color turned into "", falls back to the fixed default
     * color.
     */
    fun getDiscountRateColor(deal: Deal): Int {
        return try {
            val colorStr = deal.discountRateColor ?: ""
            Color.parseColor(colorStr)
        } catch (t: Throwable) {
            Color.parseColor("#ee5555")
        }
    }

    fun getDcDealColor(deal: Deal): Int {
        return try {
            // "FIN" and "IMM" deals read discountTextColor, all others refPriceTextColor; the same
            // fallback applies when parsing fails.
            val colorStr = if (deal.discountType == "FIN" || deal.discountType == "IMM") deal.discountTextColor ?: "" else deal.refPriceTextColor ?: ""
            Color.parseColor(colorStr)
        } catch (t: Throwable) {
            Color.parseColor("#ee5555")
        }
    }

    fun getDealDcTag(deal: Deal): String? {
        // A blank discount text or the literal "0" yields null, so no tag is drawn.
        val dcText = (DealBindingAdapters.getDcText(deal) ?: "").trim()
        return if (dcText.isEmpty() || dcText == "0") null else dcText
    }

    /**
     * Wraps dealName into lines that fit txtWidth pixels at txtSize, joining the pieces with "\n";
     * a zero width returns "" before any measuring.
     */
    fun getDealName(deal: Deal, txtWidth: Int, txtSize: Float): String {
        if (txtWidth == 0) return ""

        val drawPaint = Paint()
        drawPaint.textSize = txtSize

        var dealName = deal.dealName ?: ""
        if (dealName.isNotEmpty()) {
            var breakPos = 0
            var szResult = ""

            try {
                var remainName = dealName
                while (true) {
                    var subStr = ""
                    // breakText counts how many characters fit in the width; coerceAtLeast(1)
                    // makes every pass consume at least one character, so the loop always ends
                    // even when nothing fits.
                    breakPos = drawPaint.breakText(remainName, true, txtWidth.toFloat(), null).coerceAtLeast(1)
                    subStr = remainName.substring(0, breakPos)

                    val hasNewLineChar = subStr.contains("\n")
                    // When the fitted piece contains an explicit newline, text up to that newline
                    // is kept as it is and the newline starts the next remainder; when the newline
                    // is the first character, the index is moved to 1 so the newline alone is
                    // consumed and the loop advances.
                    if (hasNewLineChar) {
                        // \n 제거 후 계산 하도록 처리함.
                        var breakIndex = remainName.indexOf("\n")
                        if (breakIndex == 0) {
                            ++breakIndex
                        }
                        subStr = remainName.substring(0, breakIndex)
                        szResult += subStr
                        remainName = remainName.substring(breakIndex)
                    } else {
                        // Otherwise the piece is trimmed and ended with "\n", and the remainder is
                        // trimmed. Example: if 10 characters fit, "ABCDEFGHIJKLMN" becomes
                        // "ABCDEFGHIJ\n", then "KLMN\n", and the loop stops because the remainder
                        // is empty.
                        szResult += subStr.trim() + "\n"
                        remainName = remainName.substring(breakPos).trim()
                    }
                    if (TextUtils.isEmpty(remainName)) break
                }
                dealName = szResult
            } catch (e: Throwable) {
                // the unsplit name is used when splitting fails
            }
        }

        // The final trim removes the "\n" added after the last piece, giving "ABCDEFGHIJ\nKLMN" in
        // the example above.
        return dealName.trim()
    }

    /**
     * Same-line and next-line delivery text are mutually exclusive: this returns the shipGuideV1
     * text only when newLine is false, converted from HTML to a plain string.
     */
    fun getDeliverySameLine(deal: Deal): String? {
        val newLine = deal.shipGuideV1?.newLine ?: false
        val text = deal.shipGuideV1?.text ?: ""

        return if (!newLine && text.isNotEmpty()) {
            AppUtils2.getHtmlText(text).toString()
        } else null
    }

    /**
     * Counterpart of getDeliverySameLine: returns the converted text only when newLine is true and
     * the text is non-empty.
     */
    fun getDeliveryNextLine(deal: Deal): String? {
        val text = deal.shipGuideV1?.text ?: ""
        val newLine = deal.shipGuideV1?.newLine ?: false

        return if (newLine && StringUtils.isNotNullEmpty(text)) {
            AppUtils2.getHtmlText(text).toString()
        } else null
    }

    // Parses a color string, adding a leading '#' when missing; null when blank or invalid.
    private fun parseColor(valueColor: String?): Int? {
        if (valueColor == null || valueColor.isEmpty()) return null
        // A value containing '#' anywhere is passed on unchanged; only a value with no '#' gets
        // one prefixed.
        val newValue = if (!valueColor.contains("#")) {
            "#" + valueColor
        } else {
            valueColor
        }

        return try {
            Color.parseColor(newValue)
        } catch (t: Throwable) {
            null
        }
    }

    @Composable
    fun AddReviewStarImage(id: Int, isTablet: Boolean) {
        // Each star image is a fixed size, 13 by 12 dp on tablets and 12 by 11 dp otherwise, with
        // 1 dp of space after it.
        Image(
            painter = painterResource(id = id),
            contentDescription = "",
            modifier = Modifier
                .padding(end = 1.dp)
                .size(
                    width = if (isTablet) 13.dp else 12.dp,
                    height = if (isTablet) 12.dp else 11.dp
                )
        )
    }

    @Composable
    fun AttachReview(deal: Deal, isTablet: Boolean) {
        // Always draws five stars. Example: 3.7 gives three full stars, then 0.7 > 0.5 adds a
        // fourth full star, then one empty star; 3.3 gives three full, one half and one empty; 4.0
        // gives four full and, since the remainder is 0, one empty; values above 5 are capped at
        // five full stars.
        val rate = deal.reviewPoint ?: 0.0
        val intRate = rate.toInt()
        val maxStarRate = Math.min(intRate, 5)
        var totalFillStar = 0

        for (idx in 0 until maxStarRate) {
            AddReviewStarImage(R.drawable.focus_rating_star_s, isTablet)
            totalFillStar++
        }

        if (totalFillStar < 5) {
            val rest = (rate % 1.0)
            if (rest > 0.5) {
                AddReviewStarImage(R.drawable.focus_rating_star_s, isTablet)
            } else if (rest > 0.0) {
                AddReviewStarImage(R.drawable.focus_rating_star_h, isTablet)
            } else {
                AddReviewStarImage(R.drawable.focus_rating_star, isTablet)
            }

            totalFillStar++
        }

        while (totalFillStar < 5) {
            AddReviewStarImage(R.drawable.focus_rating_star, isTablet)
            totalFillStar++
        }

        // reviewCount must be non-null here; counts above 9999 are shown as getCommaStr(9999)
        // followed by "+", inside parentheses.
        val text = "(${getCommaNumber(deal.reviewCount!!, 9999)})"
        val fontSize = getTextDp(if (isTablet) 12 else 11)

        Text(
            text = text,
            modifier = Modifier
                .padding(start = 2.dp),
            color = ComposeColor(0xFF999999),
            fontSize = fontSize
        )
    }

    /**
     * Any missing or invalid color falls back to the value parsed from "#00000000"; the !! relies
     * on that literal always parsing.
     */
    private fun buildLabelColors(timerLabel: StickerDealLabel): StickerLabelRenderer.LabelColors {
        val defaultColor = parseColor("#00000000")!!
        val textColor = parseColor(timerLabel.labelTextColor) ?: defaultColor
        val backgroundColor = parseColor(timerLabel.labelBackgroundColor) ?: defaultColor
        val borderColor = parseColor(timerLabel.labelBorderColor) ?: defaultColor
        val iconColor = parseColor(timerLabel.labelIconColor) ?: defaultColor

        return StickerLabelRenderer.LabelColors(textColor, backgroundColor, borderColor, iconColor)
    }

    @Composable
    fun AttachSticker(deal: Deal, isTablet: Boolean) {
        Box() {
            // Picks up to four image URLs: from the stickers list by dispPos "1" to "4", where a
            // later sticker with the same position overwrites an earlier one, or, when that list
            // is null or empty, from sticker.position1 to position4.
            if (!deal.isAdultDeal || UserInfo.getInstance().adultCertificate) {
                var square1 : String? = null
                var square2 : String? = null
                var square3 : String? = null
                var square4 : String? = null

                if (StringUtils.isNotNullEmpty(deal.stickers)) {
                    val stickerList = deal.stickers
                    if (stickerList != null) {
                        for (sticker in stickerList) {
                            when (sticker.dispPos) {
                                "1" -> square1 = sticker.square.url
                                "2" -> square2 = sticker.square.url
                                "3" -> square3 = sticker.square.url
                                "4" -> square4 = sticker.square.url
                            }
                        }
                    }
                } else {
                    square1 = deal.sticker?.position1?.squareImgUrl
                    square2 = deal.sticker?.position2?.squareImgUrl
                    square3 = deal.sticker?.position3?.squareImgUrl
                    square4 = deal.sticker?.position4?.squareImgUrl
                }

                // Size fractions of the box that differ between tablet and phone; the two left
                // fractions are equal.
                var topRight = if (isTablet) 0.4218f else 0.3369f
                var bottomRight = if (isTablet) 0.2656f else 0.2173f
                var topLeft = if (isTablet) 0.1724f else 0.2391f
                var bottomLeft = if (isTablet) 0.1724f else 0.2391f

                square1?.let {
                    // fillMaxSize(fraction) applies the fraction to both width and height, e.g.
                    // 0.2391 of a 200 dp box gives an image about 47.8 dp square at the top start;
                    // square4 uses the same sizing aligned to the top end.
                    AsyncImage(model = square1, contentDescription = "",
                        modifier = Modifier
                            .fillMaxSize(fraction = topLeft)
                            .align(Alignment.TopStart),
                        contentScale = ContentScale.FillBounds
                    )
                }
                square4?.let {
                    AsyncImage(model = square4, contentDescription = "",
                        modifier = Modifier
                            .fillMaxSize(fraction = bottomLeft)
                            .align(Alignment.TopEnd),
                        contentScale = ContentScale.FillBounds
                    )
                }
                BoxWithConstraints(modifier = Modifier.fillMaxSize()) {                          // BoxWithConstraints는 이런 연산이 필요할때 사용함
                    val constraintHeight = this.maxHeight

                    // The Column is bottom-aligned, so square3 sits above square2 at the bottom,
                    // each full width with a height of maxHeight times its fraction; e.g. on a
                    // phone a 200 dp height makes square2 about 67.4 dp tall.
                    Column(
                        modifier = Modifier.fillMaxSize(),
                        verticalArrangement = Arrangement.Bottom
                    ) {
                        square3?.let {
                            AsyncImage(model = square3, contentDescription = "",
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .height(constraintHeight * bottomRight),
                                contentScale = ContentScale.FillBounds
                            )
                        }

                        square2?.let {
                            AsyncImage(model = square2, contentDescription = "",
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .height(constraintHeight * topRight),
                                contentScale = ContentScale.FillBounds
                            )
                        }
                    }
                }
            }
        }
    }

    @Composable
    fun AttachLabel(deal: Deal, isTablet: Boolean) {
        // Returns when the deal has no labels or fails the adult check; label types other than
        // "PERIOD", "TEXT" and "TIMER" are skipped.
        if (!deal.getStickerLabels().isNotEmpty()) return
        if (!deal.isAdultCertificated()) return

        for (stickerItem in deal.getStickerLabels()) {
            when (stickerItem.labelType) {
                "PERIOD", "TEXT" -> {
                    AttachTextLabel(stickerItem, isTablet)
                }
                "TIMER" -> {
                    AttachTimerLabel(stickerItem, isTablet)
                }
            }
        }
    }

    @Composable
    fun AttachTextLabel(timerLabel: StickerDealLabel, isTablet: Boolean) {
        val labelColors = buildLabelColors(timerLabel)
        val text = timerLabel.labelText ?: ""
        val fontSize = getTextDp(if (isTablet) 11 else 10)

        // Border and background share the 9 dp rounded shape, and the inner padding is applied
        // last so the text sits inside the drawn border.
        Text(
            text = text,
            modifier = Modifier
                .padding(end = 4.dp)
                .height(if (isTablet) 18.dp else 17.dp)
                .border(
                    1.dp,
                    ComposeColor(labelColors.borderColor),
                    RoundedCornerShape(9.dp)
                )
                .background(
                    ComposeColor(labelColors.backgroundColor),
                    RoundedCornerShape(9.dp)
                )
                .padding(start = 8.dp, top = 2.dp, end = 8.dp, bottom = 2.dp),
            color = ComposeColor(labelColors.textColor),
            fontSize = fontSize
        )
    }

    @Composable
    fun AttachTimerLabel(timerLabel: StickerDealLabel, isTablet: Boolean) {
        // A timer whose remaining time is already zero or less draws nothing.
        if (timerLabel.getTimerRemainTime() <= 0L) return

        val labelColors = buildLabelColors(timerLabel)

        Row(
            modifier = Modifier
                .padding(end = 4.dp)
                .height(if (isTablet) 18.dp else 17.dp)
                .border(
                    1.dp,
                    ComposeColor(labelColors.borderColor),
                    RoundedCornerShape(9.dp)
                )
                .background(
                    ComposeColor(labelColors.backgroundColor),
                    RoundedCornerShape(9.dp)
                )
                .padding(start = 7.dp, end = 8.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Keyed on timerLabel so a new label resets the starting text; the tinted icon is
            // rebuilt only when iconColor changes.
            var timerText = remember(timerLabel) { mutableStateOf(StickerCountdownListener.getTimerString(timerLabel.getTimerRemainTime())) }

            val timerIcon = remember(labelColors.iconColor) { mutableStateOf(getTimerImageFromVector(labelColors.iconColor)) }

            // The tinted Drawable itself is passed to AsyncImage as its model.
            AsyncImage(
                model = timerIcon.value, contentDescription = "",
                modifier = Modifier.size(if (isTablet) 10.dp else 9.dp)
            )

            val fontSize = getTextDp(if (isTablet) 11 else 10)

            Text(
                text = timerText.value.toString(),
                modifier = Modifier.padding(start = 3.dp),
                color = ComposeColor(labelColors.textColor),
                fontSize = fontSize
            )

            // Keyed on the label, so it restarts when the label changes and is cancelled when the
            // label leaves composition. The first delay skips a refresh because the initial text
            // was already set.
            LaunchedEffect(timerLabel) {
                delay(1000L)
                while (true) {
                    timerText.value = StickerCountdownListener.getTimerString(timerLabel.getTimerRemainTime())
                    delay(1000L)
                }
            }
        }

    }
}
