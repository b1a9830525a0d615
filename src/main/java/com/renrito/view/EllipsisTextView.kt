package com.renrito.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * A text view that ends a text that does not fit its lines with an ellipsis. With unit text
 * enabled its lines break at any character, not only between words.
 */
class EllipsisTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle,
) : AppCompatTextView(context, attrs, defStyleAttr) {

    var isEnableUnitText: Boolean = false

    init {
        ellipsize = TextUtils.TruncateAt.END
    }

    override fun setText(text: CharSequence?, type: BufferType?) {
        // A zero-width space between the characters lets the line break fall after any of them.
        super.setText(if (isEnableUnitText && !text.isNullOrEmpty()) joinCodePoints(text.toString()) else text, type)
    }

    private fun joinCodePoints(s: String): String {
        val sb = StringBuilder()
        var i = 0
        while (i < s.length) {
            if (i > 0) sb.append('\u200B')
            val n = Character.charCount(s.codePointAt(i))
            sb.append(s, i, i + n)
            i += n
        }
        return sb.toString()
    }
}
