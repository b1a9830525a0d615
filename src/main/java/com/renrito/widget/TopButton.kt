/*
 * Scroll-to-top button that shows once the page has scrolled past 300 dp and hides otherwise.
 * Callers forward scroll offsets through onScrollChanged or setOnScrollChanged. Setting enable to
 * false hides it and stops those updates from showing it again. Built in code, it gets a 56 dp
 * square layout. When inflated, onAttachedToWindow fills in any size or margin the layout left at
 * zero.
 */
package com.renrito.widget

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatButton
import app.res.DrawableIds

class TopButton : AppCompatButton {

    private val buttonSizePx = dpToPx(context, 56f)
    private val rightMarginDp = 2f
    private val bottomMarginDp = 6f
    /**
     * Threshold in pixels, compared strictly: at density 2.0, 300 dp gives 600 px, so scrollY 600
     * still hides the button and 601 shows it.
     */
    val topButtonVisiblePx = dpToPx(context, TOP_BUTTON_DP)

    /**
     * Re-enabling does not show the button by itself; the next scroll update decides.
     */
    var enable: Boolean = true
            set(value) {
                if (field != value) {
                    if (!value) {
                        visibility = View.GONE
                    }
                    field = value
                }
            }

    companion object {
        const val TOP_BUTTON_DP = 300f
        /**
         * The result is truncated toward zero, so 6 dp at density 1.75 gives 10 px rather than
         * 10.5.
         */
        private fun dpToPx(context: Context, dp: Float): Int {
            return TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    dp,
                    context.resources.displayMetrics
            ).toInt()
        }
    }

    constructor(context: Context) : super(context) {
        background = resources.getDrawable(DrawableIds.btn_top_selector, null)

        val layoutParams = ViewGroup.MarginLayoutParams(buttonSizePx, buttonSizePx)
        this.layoutParams = layoutParams
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        background = resources.getDrawable(DrawableIds.btn_top_selector, null)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Fill in default size and margins where the layout left them unset
        (layoutParams as? ViewGroup.MarginLayoutParams)?.run {
            // Only a literal 0 counts as unset. wrap_content and match_parent are negative
            // constants and are kept.
            if (width == 0) width = buttonSizePx
            if (height == 0) height = buttonSizePx
            if (rightMargin == 0) rightMargin = dpToPx(context, rightMarginDp)
            if (bottomMargin == 0) bottomMargin = dpToPx(context, bottomMarginDp)
        }
    }

    fun onScrollChanged(scrollY : Int){
        if (enable) {
            visibility = if (scrollY > topButtonVisiblePx) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }
    }

    fun setOnScrollChanged(scrollY : Int) {
        onScrollChanged(scrollY)
    }
}
