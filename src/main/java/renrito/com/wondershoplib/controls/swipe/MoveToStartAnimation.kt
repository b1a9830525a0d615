/*
 * Drives the layout's return animation: each frame shrinks animationProgress linearly from
 * mStartingScale to zero and calls moveToStart with the same time.
 */
package renrito.com.wondershoplib.controls.swipe

import android.view.animation.Animation
import android.view.animation.Transformation

internal class MoveToStartAnimation(private val refreshLayout: SwipeRefreshLayout) : Animation() {
    override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
        with(refreshLayout) {
            animationProgress = mStartingScale - mStartingScale * interpolatedTime
            moveToStart(interpolatedTime)
        }
    }
}
