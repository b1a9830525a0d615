package viewext

import android.view.View
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import app.util4.ItemDecorationUtil

private const val POSITION_ANIM_DURATION = 200L

/** Shows the view, sliding it up from its own height into place; isFillAfter keeps the end state. */
fun View.expandAnimOnPosition(isFillAfter: Boolean = false) {
    visibility = View.VISIBLE
    startAnimation(TranslateAnimation(0f, 0f, height.toFloat(), 0f).apply {
        duration = POSITION_ANIM_DURATION
        fillAfter = isFillAfter
    })
}

/** Slides the view down by its own height, then hides it; isFillAfter keeps the end state. */
fun View.collapseAnimOnPosition(isFillAfter: Boolean = false) {
    startAnimation(TranslateAnimation(0f, 0f, 0f, height.toFloat()).apply {
        duration = POSITION_ANIM_DURATION
        fillAfter = isFillAfter
        setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {}
            override fun onAnimationRepeat(animation: Animation?) {}
            override fun onAnimationEnd(animation: Animation?) {
                visibility = View.GONE
            }
        })
    })
}

/** Focuses the view and opens the soft keyboard for it. */
fun View.showIME() = ItemDecorationUtil.showIME(this)

/** Closes the soft keyboard opened for the view. */
fun View.hideIME() = ItemDecorationUtil.hideIME(this)
