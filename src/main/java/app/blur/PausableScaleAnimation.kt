/*
 * A ScaleAnimation that can freeze partway. While it is paused, each frame moves startTime forward
 * so that elapsed time stays at the value taken on the first paused frame, and resume lets the
 * clock run on from there. For example, start 1000 and first paused frame 1300 give an offset of
 * 300; a frame at 2000 sets startTime to 1700, so elapsed time stays 300.
 */
package app.blur

import android.view.animation.ScaleAnimation
import android.view.animation.Transformation

class PausableScaleAnimation(
    fromX: Float,
    toX: Float,
    fromY: Float,
    toY: Float,
    pivotXType: Int,
    pivotXValue: Float,
    pivotYType: Int,
    pivotYValue: Float
) : ScaleAnimation(fromX, toX, fromY, toY, pivotXType, pivotXValue, pivotYType, pivotYValue) {

    /**
     * null means pause or resume has never been called; isPause exposes all three states.
     */
    private var paused: Boolean? = null
    private var pauseOffset: Long = 0L

    override fun getTransformation(currentTime: Long, outTransformation: Transformation, scale: Float): Boolean {
        if (paused == true && pauseOffset == 0L) {
            pauseOffset = currentTime - startTime
        }
        if (paused == true) {
            startTime = currentTime - pauseOffset
        }
        return super.getTransformation(currentTime, outTransformation, scale)
    }

    val isPause: Boolean?
        get() = paused

    fun pause() {
        if (paused == true) {
            return
        }
        // Clearing the offset makes the next frame capture a fresh one.
        pauseOffset = 0
        paused = true
    }

    fun resume() {
        paused = false
    }
}
