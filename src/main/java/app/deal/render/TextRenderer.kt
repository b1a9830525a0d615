/*
 * Default helpers for text output. One joins optional strings into a StringBuilder with two-space
 * separators. The other renders an HTML string into a TextView, choosing HtmlCompat or the older
 * Html.fromHtml by API level. It hides the view when the string is empty and logs rather than
 * throws on failure.
 */
package app.deal.render

import android.os.Build
import android.text.Html
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import app.cell2.CellType
import app.category.util.UiHelper
import androidx.core.text.HtmlCompat
import trace.TraceLogger
interface TextRenderer {
    /**
     * Returns whether text was appended; listViewType is not read. For example, appending "A" then
     * "B" with withSpace true gives "A  B".
     */
    fun addStringBuilder(stringBuffer: StringBuilder, text: String?, listViewType: CellType, withSpace: Boolean): Boolean {
        var displayed = false
        if (text != null && !TextUtils.isEmpty(text)) {
            displayed = true
            if (withSpace) {
                stringBuffer.append("  ")
            }

            stringBuffer.append(text)
        }
        return displayed
    }

    /**
     * style="" 태그가 있는  HTML 스트링을 디스플레이 하는 처리
     */
    fun setHtmlTagTextView(view: TextView?, fontStyleHtml: String) { // html 태그를 디스플레이 하기 위한 처리
        if (view != null) {
            try {
                // An empty string hides the view instead of showing a blank line.
                if (fontStyleHtml.isNotEmpty()) {
                    view.visibility = View.VISIBLE
                    // API N and above uses HtmlCompat; older releases use the one-argument
                    // Html.fromHtml.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        view.text = HtmlCompat.fromHtml(fontStyleHtml, HtmlCompat.FROM_HTML_MODE_LEGACY)
                    } else {
                        view.text = Html.fromHtml(fontStyleHtml)
                    }
                } else {
                    view.visibility = View.GONE
                }
            } catch (e: Throwable) {
                // Any Throwable is only logged, so the view keeps whatever text and visibility it
                // had before.
                TraceLogger.logException(Exception(UiHelper.concatStrings("setHtmlTagTextView Exception 발생, Error = ", e.message.toString())))
            }
        }
    }
}
