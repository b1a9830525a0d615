package app.cropmodel

import android.graphics.Bitmap

/** How a crop is written: largest output size (0 = unlimited), input and output paths, format and quality. */
class CropMode(
    val maxResultImageSizeX: Int,
    val maxResultImageSizeY: Int,
    val compressFormat: Bitmap.CompressFormat,
    val compressQuality: Int,
    val imageInputPath: String,
    val imageOutputPath: String
)
