/*
 * A RelativeLayout that consumes every touch event reaching its own onTouchEvent.
 */
package com.renrito.media.common

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.RelativeLayout

class UnTouchableRelativeLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // Returning true claims the gesture even though no click listener is set. Children still
        // receive touches first through dispatch.
        return true
    }
}
