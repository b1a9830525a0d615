package app.cropmodel

import android.graphics.RectF

/** The state of an image in a crop view: crop frame and image bounds (view pixels), scale and rotation. */
class CropOptions(
    val cropRect: RectF,
    val currentImageRect: RectF,
    val currentScale: Float,
    val currentAngle: Float
)
