/*
 * Sizes this layout to the full screen width and to a height derived from a width-to-height ratio.
 * setMeasureSpecRatio stores both sizes, and onMeasure replaces whatever the parent measured with
 * them; they take effect at the next measure pass.
 */
package com.renrito.review3.common

import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout
import androidx.annotation.AttrRes
import app.util4.getScreenWidth

/**
 * 비율 유지를 위한 상대 뷰그룹.
 */
class AspectRatioRelativeLayout : RelativeLayout {
	private var widthMeasure: Int? = null
	private var heightMeasure: Int? = null

	constructor(context: Context) : super(context)

	constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

	constructor(context: Context, attrs: AttributeSet?, @AttrRes defStyleAttr: Int) : super(context, attrs, defStyleAttr)

	override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec)
		if (widthMeasure != null && heightMeasure != null) {
			setMeasuredDimension(widthMeasure!!, heightMeasure!!)
		} else {
			setMeasuredDimension(widthMeasureSpec, widthMeasureSpec)
		}
	}

	fun setMeasureSpecRatio(ratio: Float) {
		val screenWidth = context.getScreenWidth()
		widthMeasure = screenWidth.toInt()
		// Height is width divided by ratio. For example, a 1080-pixel screen with ratio 1.5 gives
		// 720, and a ratio of 0 divides to infinity.
		heightMeasure = (screenWidth / ratio).toInt()
	}
}
