/*
 * Holds the filter screen's state in a ViewModel so that it survives configuration changes: the
 * media list, the selected position, the ratio, the current filter and the focused page. The list
 * object is created once and only its contents are replaced, so a reference taken from
 * getMediaList stays valid after setMediaList.
 */
package com.renrito.media.applycommonfilter

import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.RecyclerView
import com.renrito.media.picker.entity.LocalMedia
import imagefilter.FilterType

class ApplyCommonFilterViewModel : ViewModel() {
    private val mediaList = mutableListOf<LocalMedia>()
    var selectionPosition: Int = 0
    var ratio: Float = 1F
    var currentFilterType = FilterType.I_NORMAL
    /**
     * Holds NO_POSITION until a page is focused.
     */
    var focusedPagePosition = RecyclerView.NO_POSITION

    fun getMediaList(): MutableList<LocalMedia> = mediaList
    /**
     * A null argument leaves the current contents unchanged, while an empty list clears them.
     */
    fun setMediaList(list: List<LocalMedia>?) {
        list?.let {
            mediaList.clear()
            mediaList.addAll(list)
        }
    }

    companion object {
        /**
         * The list is built on first access; I_NORMAL comes first and matches the default
         * currentFilterType.
         */
        val FILTER_TYPES: List<FilterType> by lazy {
            listOf(
                FilterType.I_NORMAL,
                FilterType.I_NASHVILLE,
                FilterType.I_1977,
                FilterType.I_EARLYBIRD,
                FilterType.I_HEFE,
                FilterType.I_INKWELL,
                FilterType.I_LOMO,
                FilterType.I_SIERRA,
                FilterType.I_XPROII,
            )
        }
    }
}
