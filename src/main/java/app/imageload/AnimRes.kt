package app.imageload

import android.view.View
import android.view.animation.Animation
import android.view.animation.Transformation

/**
 * Animates [view]'s height from [startHeight] to [targetHeight], as the image binding adapters use it
 * when a loaded image's ratio differs from the expected one.
 */
class AnimRes(private val view: View, private val targetHeight: Int, private val startHeight: Int) : Animation() {
    override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
        view.layoutParams.height = (startHeight + (targetHeight - startHeight) * interpolatedTime).toInt()
        view.requestLayout()
    }

    override fun willChangeBounds(): Boolean = true
}
