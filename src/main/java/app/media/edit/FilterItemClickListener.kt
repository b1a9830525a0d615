/*
 * Reports a clicked filter item's list position and filter type.
 */
package app.media.edit

import imagefilter.FilterType

interface FilterItemClickListener {
    fun onClickFilterItem(position:Int, filterType: FilterType)
}
