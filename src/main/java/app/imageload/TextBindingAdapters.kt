package app.imageload

import android.graphics.Typeface
import android.widget.TextView
import androidx.core.text.HtmlCompat
import androidx.databinding.BindingAdapter
import app.util4.DpPxConverter
import app.util4.ItemDecorationUtil
import app.util4.NumberFormatter
import app.util4.ScreenUtil

/** The text binding adapters that the generated bindings call. */
object TextBindingAdapters {

    @JvmStatic
    @BindingAdapter("textBold")
    fun setTextBold(view: TextView, isBold: Boolean) {
        view.setTypeface(null, if (isBold) Typeface.BOLD else Typeface.NORMAL)
    }

    /** "12000" shows as "12,000"; a text that is no number shows as it is. */
    @JvmStatic
    @BindingAdapter("commaText")
    fun setCommaText(view: TextView, text: String?) {
        view.text = text?.let { NumberFormatter.getCommaString(it) } ?: ""
    }

    /** The count with thousands separators, or overText once the count is above maxValue. */
    @JvmStatic
    @BindingAdapter(value = ["commaLongText", "maxValue", "overText"], requireAll = false)
    fun setCommaLongText(view: TextView, value: Long?, maxValue: Long?, overText: String?) {
        val count = value ?: 0L
        view.text = if (maxValue != null && overText != null && count > maxValue) overText else NumberFormatter.getCommaString(count)
    }

    /** A review-home count: below 10,000 with separators, from 10,000 in tenths of 만 ("1.2만"). */
    @JvmStatic
    @BindingAdapter("tenthsReadableText")
    fun setTenthsReadableText(view: TextView, count: Long?) {
        view.text = NumberFormatter.getTenthsReadableText(count)
    }

    /** A media item's play time (ms) as "mm:ss", or "HH:mm:ss" from one hour on. */
    @JvmStatic
    @BindingAdapter("milliSecondToHHMMSS")
    fun setMilliSecondToHHMMSS(view: TextView, ms: Long) {
        view.text = NumberFormatter.getMilliSecondToHHMMSS(ms)
    }

    @JvmStatic
    @BindingAdapter("textHtml")
    fun setTextHtml(view: TextView, html: String?) {
        view.text = HtmlCompat.fromHtml(html ?: "", HtmlCompat.FROM_HTML_MODE_LEGACY)
    }

    /** Breaks the text per character to fit percent of the screen width. */
    @JvmStatic
    @BindingAdapter(value = ["breakPerCharText", "viewPercent"])
    fun setBreakPerCharWithViewPercent(view: TextView, text: String?, percent: Float?) {
        val width = ScreenUtil.getScreenWidth(view.context) * (percent ?: 100f) / 100
        ItemDecorationUtil.doLineFeedCharWithWidth(view, width.toInt(), text ?: "")
    }

    /** Breaks the text per character to fit a width of widthDp. */
    @JvmStatic
    @BindingAdapter(value = ["breakPerCharText", "viewWidth"])
    fun setBreakPerCharWithViewWidth(view: TextView, text: String?, widthDp: Int) {
        ItemDecorationUtil.doLineFeedCharWithWidth(view, DpPxConverter.getPx(widthDp), text ?: "")
    }

    /** Breaks the text per character to fit the screen width less leftMarginDp. */
    @JvmStatic
    @BindingAdapter(value = ["breakPerCharText", "screenLeftMargin"])
    fun setBreakPerCharWithScreenLeftMargin(view: TextView, text: String?, leftMarginDp: Float) {
        val width = ScreenUtil.getScreenWidth(view.context) - DpPxConverter.getPx(leftMarginDp)
        ItemDecorationUtil.doLineFeedCharWithWidth(view, width, text ?: "")
    }
}
