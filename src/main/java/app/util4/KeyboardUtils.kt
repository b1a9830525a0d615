package app.util4

import android.view.View
import android.widget.TextView

/** Text line breaks that fit a TextView's width, and hiding the soft keyboard. */
object KeyboardUtils {

    /**
     * Breaks contents into lines at any character so that each line fits in viewContentsWidth
     * pixels of tv's paint; null contents give null, a width of 0 or less the contents unchanged.
     */
    @JvmStatic
    fun getLineFeedCharacter(tv: TextView, contents: String?, viewContentsWidth: Int): String? {
        if (contents == null || viewContentsWidth <= 0) return contents
        return contents.split("\n").joinToString("\n") { paragraph ->
            val out = StringBuilder()
            var start = 0
            while (start < paragraph.length) {
                val count = tv.paint.breakText(paragraph, start, paragraph.length, true, viewContentsWidth.toFloat(), null).coerceAtLeast(1)
                if (start > 0) out.append('\n')
                out.append(paragraph, start, start + count)
                start += count
            }
            out
        }
    }

    @JvmStatic
    fun hideIME(view: View) = ItemDecorationUtil.hideIME(view)
}
