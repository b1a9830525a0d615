package app.ui

import android.animation.ValueAnimator
import android.view.View
import com.renrito.view.dynamicgridview.DynamicGridView
import renrito.com.wondershoplib.controls.RainbowProgresssBar

/**
 * Shared animation listener; [mode] selects what is updated on [view].
 * Any mode other than [PROGRESS] and [ALPHA] redraws a [DynamicGridView].
 */
class AnimationUpdateListener(private val view: View, private val mode: Int): ValueAnimator.AnimatorUpdateListener {

    companion object {
        const val PROGRESS = 0
        const val ALPHA = 1
    }

    override fun onAnimationUpdate(animation: ValueAnimator) {
        // Each cast throws ClassCastException if the view type does not match the mode.
        when (mode) {
            PROGRESS -> {
                view as RainbowProgresssBar
                view.updateProgress(animation)
            }
            ALPHA -> {
                view as RainbowProgresssBar
                // animatedValue is cast to Float, so the animator must produce floats, as
                // ValueAnimator.ofFloat does.
                view.alpha = animation.animatedValue as Float
            }
            else -> {
                view as DynamicGridView
                view.invalidate()
            }
        }
    }
}
