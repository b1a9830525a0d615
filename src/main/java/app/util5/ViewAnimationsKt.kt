/*
 * Fades a view's alpha in or out over a duration (500 ms by default), makes the view visible
 * first, and can run a callback when the animation ends.
 */
package app.util5

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View

fun View.doFadeInAnim(duration: Long = 500, onEnd: (() -> Unit)? = null) {
    visibility = View.VISIBLE
    // Starting from 0 means the fade always begins fully transparent, even on a partly visible
    // view.
    alpha = 0f

    AnimatorSet().run {
        playTogether(ObjectAnimator.ofFloat(this@doFadeInAnim, "alpha", 0f, 1f))
        setDuration(duration)

        if(onEnd != null)addListener(object :Animator.AnimatorListener{
            override fun onAnimationStart(animation: Animator) {

            }
            override fun onAnimationEnd(animation: Animator) {
                // runCatching discards any exception the callback throws.
                runCatching{onEnd()}
            }

            override fun onAnimationCancel(animation: Animator) {

            }
            override fun onAnimationRepeat(animation: Animator) {

            }
        })
        start()
    }
}

fun View.doFadeOutAnim(duration: Long = 500, onEnd: (() -> Unit)? = null) {
    // The view stays VISIBLE after the fade ends at alpha 0, so any hiding is left to onEnd.
    visibility = View.VISIBLE
    alpha = 1f

    AnimatorSet().run {
        playTogether(ObjectAnimator.ofFloat(this@doFadeOutAnim, "alpha", 1f, 0f))

        setDuration(duration)

        if(onEnd != null)addListener(object :Animator.AnimatorListener{
            override fun onAnimationStart(animation: Animator) {

            }
            override fun onAnimationEnd(animation: Animator) {
                runCatching{onEnd()}
            }

            override fun onAnimationCancel(animation: Animator) {

            }
            override fun onAnimationRepeat(animation: Animator) {

            }
        })
        start()
    }
}
