/*
 * A text view that, on every layout pass, replaces its own text with the result of
 * KeyboardUtils.getLineFeedCharacter for the width inside its horizontal padding, then lets the
 * normal layout run.
 */
package com.renrito.utils.ui

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import app.util4.KeyboardUtils

class LineFeedCharTextView : AppCompatTextView {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {

        // The width is the laid-out width minus both paddings. For example, left 100, right 500
        // and padding 20 on each side give 360.
        val text = KeyboardUtils.getLineFeedCharacter(this, text.toString(),right - left - paddingLeft - paddingRight)
        setText(text)

        super.onLayout(changed, left, top, right, bottom)
    }
}
