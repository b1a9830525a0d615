package image.transform

import android.graphics.Canvas

/**
 * Defines a transformation that is applied to a [Canvas].
 */
interface CanvasTransformation {
    /**
     * Applies the transformation to [canvas] and returns the [TransparencyMode] for the result.
     */
    fun transform(canvas: Canvas): TransparencyMode
}
