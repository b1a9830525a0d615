package app.media.edit

import app.media.filter.FilterType

interface FilterItemClickListener {
    /**
     * Reports the clicked filter together with its list position.
     */
    fun onClickFilterItem(position:Int, filterType: FilterType)
}
