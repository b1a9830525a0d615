/*
 * Shows text clipped to VISIBLE_LINE (3) lines under a bottom fade and an external "more" view,
 * and animates between that and the full text. After the first global layout, a one-shot listener
 * records the full line count, installs a gradient foreground and applies max lines for the
 * isExpanded flag read from XML or set by setIsExpanded. toggle flips the flag, measures the new
 * height, and animates maxHeight and the fade's alpha together while fading backgroundView in or
 * out. collapse and expand post a toggle only when the state must change.
 */
package com.renrito.review3.story.ui.component

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.view.ViewTreeObserver
import androidx.appcompat.widget.AppCompatTextView
import com.renrito.R
import log.Logger
class ViewMoreTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0
) : androidx.appcompat.widget.AppCompatTextView(context, attrs, defStyleAttr) {

    /**
     * Visibility is driven here, and every use is null-safe, so it may stay unset.
     */
    var moreTextView: androidx.appcompat.widget.AppCompatTextView? = null
    private var backgroundColor: Int = Color.TRANSPARENT

    private var isExpanded: Boolean = false
    /**
     * Set on first global layout; while it is 0 or at most 3, toggle does nothing.
     */
    var originLineCount: Int = 0
    /**
     * Overlay faded between alpha 0 and 0.15 by toggle.
     */
    var backgroundView: View? = null

    private class ViewMoreTextViewLayoutListener(
        private val backgroundViewRef: View,
        private val viewRef: ViewMoreTextView,
    ) : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            val view = viewRef
            val backgroundView = backgroundViewRef
            runCatching {
                // Both references are this view, so it removes itself from the observer it was
                // added to, and the body runs only once.
                backgroundView.viewTreeObserver.removeOnGlobalLayoutListener(
                    this
                )
                view.originLineCount = view.lineCount
                if (view.originLineCount > VISIBLE_LINE) {
                    view.moreTextView?.visibility = View.VISIBLE
                } else {
                    view.moreTextView?.visibility = View.GONE
                }
                // Bottom-to-top gradient from backgroundColor to transparent fades the last
                // visible lines.
                view.foreground = GradientDrawable(
                    GradientDrawable.Orientation.BOTTOM_TOP, intArrayOf(
                        view.backgroundColor, Color.TRANSPARENT
                    )
                )
                // 0 hides the fade when expanded; 255 shows it when collapsed.
                view.foreground.alpha =
                    if (view.isExpanded) MIN_VALUE_ALPHA else MAX_VALUE_ALPHA
                view.updateMaxLines(view.isExpanded)
            }
        }

    }

    init {
        val attr = context.obtainStyledAttributes(attrs, R.styleable.ReviewViewMoreTextView)
        isExpanded = attr.getBoolean(R.styleable.ReviewViewMoreTextView_expanded, false)
        backgroundColor = attr.getColor(R.styleable.ReviewViewMoreTextView_backgroundColor, Color.TRANSPARENT)
        attr.recycle()

        Logger.d("${TAG}", "init() lineCount[${lineCount}] isExpanded[${isExpanded}]")

        viewTreeObserver.addOnGlobalLayoutListener(ViewMoreTextViewLayoutListener(backgroundViewRef = this, viewRef = this))
    }

    /**
     * Applies the max line count for the given state and updates the "more" view's visibility.
     * */
    private fun updateMaxLines(isExpanded: Boolean) {
        // Expanded gets unlimited lines, with the "more" view INVISIBLE so it keeps its space.
        // Collapsed gets 3 lines, with that view INVISIBLE for blank text, VISIBLE for text longer
        // than 3 lines, and GONE otherwise.
        ellipsize = TextUtils.TruncateAt.END
        maxLines = if (isExpanded) {
            moreTextView?.visibility = View.INVISIBLE
            Int.MAX_VALUE
        } else {
            moreTextView?.let { moreView ->
                if (text == null || text.isBlank()) {
                    Logger.d("${TAG}", "setMaxLines() 1 lineCount[${lineCount}] isExpanded[${isExpanded}]")
                    moreView.visibility = View.INVISIBLE
                } else if (originLineCount > VISIBLE_LINE) {
                    Logger.d("${TAG}", "setMaxLines() 2 lineCount[${lineCount}] isExpanded[${isExpanded}]")
                    moreView.visibility = View.VISIBLE
                } else {
                    Logger.d("${TAG}", "setMaxLines() 3 lineCount[${lineCount}] isExpanded[${isExpanded}]")
                    moreView.visibility = View.GONE
                }
            }
            VISIBLE_LINE
        }
    }

    fun collapse() {
        Logger.d("${TAG}", "collapse() 1 lineCount[${lineCount}] isExpanded[${isExpanded}]")
        // Queued on the UI thread, so it runs after work already posted; the state check makes
        // repeated calls no-ops.
        post {
            if (isExpanded) {
                toggle()
            }
        }
    }

    fun expand() {
        post {
            if (!isExpanded) {
                toggle()
            }
        }
    }

    /**
     * Only stores the flag without changing maxLines, so set it before the first layout. Returns
     * this for chaining.
     */
    fun setIsExpanded(
        isExpanded: Boolean
    ): ViewMoreTextView {
        Logger.d("${TAG}", "setIsExpanded() 1 lineCount[${lineCount}] isExpanded[${isExpanded}] this.isExpanded[${this.isExpanded}]")
        this.isExpanded = isExpanded
        return this
    }

    fun toggle(): Boolean {
        // Returns false with no state change when the text fits in 3 lines or no layout has
        // happened yet.
        if (originLineCount <= VISIBLE_LINE) {
            return false
        }

        Logger.d("${TAG}", "toggle() lineCount[${lineCount}] isExpanded[${isExpanded} > ${!isExpanded}]")

        isExpanded = !isExpanded

        // Height before maxLines changes is the animation's start value.
        val initHeight = measuredHeight
        updateMaxLines(isExpanded)
        // Exact current width with unbounded height gives the natural height under the new
        // maxLines, which becomes the animation's end value.
        measure(
            MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
        )
        val finalHeight = measuredHeight

        if (isExpanded) {
            // Expanding fades the overlay in, while collapsing fades it out and then hides it and
            // restores the "more" view.
            backgroundView?.alpha = 0F
            backgroundView?.visibility = View.VISIBLE
            backgroundView?.animate()
                ?.alpha(0.15F)
                ?.setDuration(500L)
                ?.setListener(null)
            moreTextView?.visibility = View.INVISIBLE
        } else {
            backgroundView?.alpha = 0.15F
            backgroundView?.animate()
                ?.alpha(0F)
                ?.setDuration(500L)
                ?.setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        super.onAnimationEnd(animation)
                        backgroundView?.visibility = View.GONE
                        moreTextView?.visibility = View.VISIBLE
                    }
                })
        }

        // Alpha goes from its current value to 255 minus it, so expanding from 255 animates to 0
        // and collapsing from 0 animates to 255.
        AnimatorSet().apply {
            playTogether(
                ObjectAnimator.ofInt(
                    this@ViewMoreTextView, ANIMATION_PROPERTY_MAX_HEIGHT,
                    initHeight, finalHeight
                ),
                ObjectAnimator.ofInt(
                    foreground, ANIMATION_PROPERTY_ALPHA,
                    foreground?.alpha ?: MIN_VALUE_ALPHA,
                    MAX_VALUE_ALPHA - (foreground?.alpha ?: MIN_VALUE_ALPHA)
                )
            )
            duration = 500L
            start()
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {

                }

                override fun onAnimationEnd(animation: Animator) {
                    // Reapplies the "more" view's visibility for the final state once the height
                    // animation ends.
                    updateMaxLines(isExpanded)
                }

                override fun onAnimationCancel(animation: Animator) {

                }

                override fun onAnimationRepeat(animation: Animator) {

                }

            })
        }

        // Returns the new state, true when now expanded.
        return isExpanded
    }

    companion object {
        const val TAG: String = "#ViewMoreTextView"
        const val VISIBLE_LINE: Int = 3
        const val ANIMATION_PROPERTY_ALPHA = "alpha"
        const val ANIMATION_PROPERTY_MAX_HEIGHT = "maxHeight"
        const val MAX_VALUE_ALPHA: Int = 255
        const val MIN_VALUE_ALPHA: Int = 0
    }
}
