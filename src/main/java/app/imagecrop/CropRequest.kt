/*
 * Bundles the displayed bitmap with its view state and crop settings, for passing to one doCrop
 * call.
 */
package app.imagecrop

import app.cropmodel.CropMode
import app.cropmodel.CropOptions
import android.graphics.Bitmap

class CropRequest(
    val imageState: CropOptions,
    val cropParameters: CropMode,
    val viewBitmap: Bitmap
)
