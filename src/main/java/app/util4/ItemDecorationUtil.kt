package app.util4

import android.content.Context
import android.graphics.Rect
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.RecyclerView

/** Spacing of horizontal item lists, per-character line breaks, HTML texts and the soft keyboard. */
object ItemDecorationUtil {

    /**
     * Replaces the list's item decorations with one that puts edgeDp before the first and after the
     * last of count items, and innerDp between items.
     */
    @JvmStatic
    fun addMarginItemDecoration(recyclerView: RecyclerView, count: Int, edgeDp: Int, innerDp: Int) {
        while (recyclerView.itemDecorationCount > 0) recyclerView.removeItemDecorationAt(0)
        val edge = DpPxConverter.getPx(edgeDp)
        val inner = DpPxConverter.getPx(innerDp)
        recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                val position = parent.getChildAdapterPosition(view)
                outRect.left = if (position == 0) edge else inner
                outRect.right = if (position == count - 1) edge else 0
            }
        })
    }

    /** Breaks the text into lines at any character so that each line fits in width pixels. */
    @JvmStatic
    fun doLineFeedCharWithWidth(view: TextView, width: Int, text: String) {
        view.text = KeyboardUtils.getLineFeedCharacter(view, text, width)
    }

    @JvmStatic
    fun setHtml(view: TextView, html: String) {
        view.text = HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_LEGACY)
    }

    @JvmStatic
    fun fromHTML(view: TextView, html: String) = setHtml(view, html)

    @JvmStatic
    fun showIME(view: View) {
        view.requestFocus()
        (view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
            .showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }

    @JvmStatic
    fun hideIME(view: View) {
        (view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
            .hideSoftInputFromWindow(view.windowToken, 0)
    }
}
