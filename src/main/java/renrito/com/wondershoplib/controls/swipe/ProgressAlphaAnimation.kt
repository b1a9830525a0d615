/*
 * Fades the layout's mProgress drawable by moving its alpha linearly from the first integer
 * argument to the second.
 */
package renrito.com.wondershoplib.controls.swipe

import android.view.animation.Animation
import android.view.animation.Transformation

internal class ProgressAlphaAnimation(private val refreshLayout: SwipeRefreshLayout, private val quotient: Int, private val divisor: Int) :
        Animation() {
    override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
        val mProgress = refreshLayout.mProgress
        val minProgress = quotient.toFloat()
        val maxProgress = divisor.toFloat()
        // Example: 76 and 255 at time 0.5 give 76 + 179 * 0.5 = 165.5, truncated to 165.
        val alpha = (minProgress + (maxProgress - minProgress) * interpolatedTime).toInt()
        mProgress.alpha = alpha
    }
}
