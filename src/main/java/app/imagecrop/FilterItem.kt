package app.imagecrop

import android.graphics.Bitmap
import imagefilter.FilterType

/**
 * Filter type with its preview bitmap and mutable selection flag.
 */
open class FilterItem(
    val filterType: FilterType,
    var appliedFilterBitmap: Bitmap,
    var isSelected: Boolean = false,
)
