package app.media.edit

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.graphics.PointF
import android.view.MotionEvent
import android.view.View

/**
 * [TouchScaleHandler]
 * - scale animations and click detection for touch events
 *
 * */
interface TouchScaleHandler {
    /**
     * Set on ACTION_DOWN and read on ACTION_UP or ACTION_CANCEL.
     */
    var downPosition: PointF

    /**
     * [doScaleDownAnim]
     * scales the view down to 0.89
     * */
    fun View.doScaleDownAnim() {
        val animatorSet = AnimatorSet()
        animatorSet.playTogether(
            ObjectAnimator.ofFloat(this, "scaleX", 0.89f),
            ObjectAnimator.ofFloat(this, "scaleY", 0.89f)
        )
        animatorSet.duration = 200
        animatorSet.start()
    }

    /**
     * [doScaleHoldAnim]
     * scales the view back to its original size
     * */
    fun View.doScaleHoldAnim() {
        val animatorSet = AnimatorSet()
        animatorSet.playTogether(
            ObjectAnimator.ofFloat(this, "scaleX", 1f),
            ObjectAnimator.ofFloat(this, "scaleY", 1f)
        )

        animatorSet.duration = 200
        animatorSet.start()
    }

    /**
     * [onCheckClickEvent] : invokes [onClickCallback] when the touch ends within 50px of the down position
     *
     * @param onClickCallback : called on a click
     * */
    fun MotionEvent.onCheckClickEvent(onClickCallback : () -> Unit) {
        if (action == MotionEvent.ACTION_DOWN) {
            // Raw screen coordinates are unaffected by the view's own scale animation.
            downPosition = PointF(rawX, rawY)
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            val downX_Start = downPosition.x - 50f
            val downX_End = downPosition.x + 50f
            val downY_Start = downPosition.y - 50f
            val downY_End = downPosition.y + 50f
            // The click area is a square, 50px each way: down at (100, 200) accepts up at (150,
            // 150) but not (151, 200). A cancelled touch never counts.
            val isClickEvent = (rawX in downX_Start..downX_End) && (rawY in downY_Start..downY_End)
            if (isClickEvent && action == MotionEvent.ACTION_UP) onClickCallback.invoke()
        }
    }

    /**
     * [onScaleMotionEvent]
     * scales the view down on touch down and back on touch up
     *
     * @param event
     * */
    fun View.onScaleMotionEvent(event: MotionEvent) {
        if (event.action == MotionEvent.ACTION_DOWN) {
            doScaleDownAnim()
        } else if (event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL) {
            // ACTION_UP and ACTION_CANCEL restore the scale; other actions leave it shrunk.
            doScaleHoldAnim()
        }
    }
}
