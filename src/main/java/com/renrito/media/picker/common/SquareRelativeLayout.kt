/*
 * Keeps the layout square by measuring its height with the width spec.
 */
package com.renrito.media.picker.common

import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout

/** A grid cell as high as it is wide. */
class SquareRelativeLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // A cell measured 360 px wide is therefore also 360 px tall.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec)
    }
}
