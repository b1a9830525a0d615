/*
 * Image view that always uses matrix scaling and, on each frame change and layout, scales its
 * drawable uniformly from the top-left corner so the image width matches the view width.
 */
package com.renrito.view

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView

class FitTopImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null,
                                                defStyle: Int = 0) : AppCompatImageView(context, attrs, defStyle) {
    var prevScale = 1f // for fitTop

    init {
        scaleType = ImageView.ScaleType.MATRIX
    }

    private fun fitToWidth() {
        val d = drawable
        if (d != null) {
            // Example: a 720 px view with a 360 px drawable gives 2, so the image is drawn at
            // twice its natural size.
            val scale = width.toFloat() / d.intrinsicWidth
            if (prevScale != scale) {
                prevScale = scale
                val imgMatrix = imageMatrix
                imgMatrix.setScale(scale, scale, 0f, 0f)
                imageMatrix = imgMatrix
            }
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        fitToWidth()
    }

    override fun setFrame(l: Int, t: Int, r: Int, b: Int): Boolean {
        // Width is still the old size here; onLayout rescales once the new frame is set.
        fitToWidth()
        return super.setFrame(l, t, r, b)
    }
}
