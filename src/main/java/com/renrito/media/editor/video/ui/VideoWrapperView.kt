/*
 * Lets a RelativeLayout report a forced size. A size passed to setMeasureSpec is stored and then
 * replaces the parent-computed size on every later measure pass.
 */
package com.renrito.media.editor.video.ui

import android.content.Context
import android.util.AttributeSet
import android.util.Size
import android.widget.RelativeLayout
import androidx.annotation.AttrRes
import log.Logger
class VideoWrapperView : RelativeLayout {

    companion object {
        private const val TAG = "#GPUPlayerView"
    }

    /**
     * Both stay null until setMeasureSpec runs and are never cleared, so a forced size persists.
     */
    private var width: Int? = null
    private var height: Int? = null

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, @AttrRes defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The normal measurement still runs first, so the children are measured against the
        // original specs even when a forced size follows.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        Logger.d(TAG, "wrapper onMeasure() called with: $width, $widthMeasureSpec, $height, $heightMeasureSpec")
        // A size given through setMeasureSpec overrides the measured dimension
        if (width != null && height != null) {
            setMeasuredDimension(width!!, height!!)
        } else {
            // Sets again the size super just measured, which leaves the result unchanged.
            setMeasuredDimension(measuredWidth, measuredHeight)
        }
    }

    /**
     * No requestLayout call is made here, so the new size applies only from the next measure pass.
     */
    fun setMeasureSpec(size: Size) {
        Logger.d(TAG, "wrapper setMeasureSpec() ${size.width}, ${size.height}")
        width = size.width
        height = size.height
    }
}
