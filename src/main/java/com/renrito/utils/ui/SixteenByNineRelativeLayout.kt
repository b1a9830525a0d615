/*
 * A RelativeLayout that forces a 16:9 height from its width when its layout params ask for
 * wrap_content. Other height specs measure normally.
 */
package com.renrito.utils.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout

class SixteenByNineRelativeLayout : RelativeLayout {

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // wrap_content height is derived from the width at a 16:9 ratio
        if (layoutParams.height == LayoutParams.WRAP_CONTENT) {
            // The children are measured against this exact height, so they see a fixed 16:9 box.
            // For example, a width of 720 gives 405.
            super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthMeasureSpec) * 9 / 16, MeasureSpec.EXACTLY))
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }
}
