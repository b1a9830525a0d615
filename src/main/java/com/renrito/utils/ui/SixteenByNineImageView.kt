/*
 * An image view whose height follows its width at 16:9 when the layout asks for wrap_content
 * height. Any other height request is passed to the normal measurement unchanged.
 */
package com.renrito.utils.ui

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView

class SixteenByNineImageView : AppCompatImageView {

    /**
     * The shorter constructors pass null attrs and style 0, so every path ends in the
     * three-argument super call.
     */
    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // wrap_content height is derived from the width at a 16:9 ratio
        if (layoutParams.height == ViewGroup.LayoutParams.WRAP_CONTENT) {
            // The height becomes an EXACTLY spec of width * 9 / 16 in integer math. A width of
            // 1600 gives 900, and 1000 gives 562 because the remainder is dropped.
            super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthMeasureSpec) * 9 / 16, MeasureSpec.EXACTLY))
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }
}
