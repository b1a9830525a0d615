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
        super.setText(if (isEnableUnitText && !text.isNullOrEmpty()) text.toString().codePoints().toArray().joinToString("\u200B") { String(Character.toChars(it)) } else text, type)
    }
}
