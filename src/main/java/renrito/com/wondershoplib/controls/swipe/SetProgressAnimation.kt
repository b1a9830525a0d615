/*
 * Sets the layout's animationProgress straight from the interpolated time, so it runs from 0 to 1.
 */
package renrito.com.wondershoplib.controls.swipe

import android.view.animation.Animation
import android.view.animation.Transformation

internal class SetProgressAnimation(private val refreshLayout: SwipeRefreshLayout) : Animation() {
    override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
        refreshLayout.animationProgress = interpolatedTime
    }
}
