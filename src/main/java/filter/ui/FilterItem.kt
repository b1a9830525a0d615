/*
 * Wraps the base filter item, passing the filter type and preview bitmap straight to its
 * constructor.
 */
package filter.ui

import android.graphics.Bitmap
import app.imagecrop.FilterItem as BaseFilterItem
import imagefilter.FilterType

class FilterItem(filterType: FilterType, appliedFilterBitmap: Bitmap) :
    BaseFilterItem(filterType, appliedFilterBitmap)
