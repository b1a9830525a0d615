/*
 * Player view that, when its height is wrap_content, takes a 16:9 height from the measured width;
 * any other height is measured normally.
 */
package com.renrito.videoplayer.widget

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup

import com.google.android.exoplayer2.ui.StyledPlayerView

class AdBannerExoPlayerView : StyledPlayerView {
    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (layoutParams.height == ViewGroup.LayoutParams.WRAP_CONTENT) {
            val w = MeasureSpec.getSize(widthMeasureSpec)
            // Integer division truncates, so a width of 1080 gives 1080*9/16 = 607.
            val h = w * 9 / 16

            super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY))
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }


}
