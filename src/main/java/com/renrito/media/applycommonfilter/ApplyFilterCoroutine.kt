/*
 * Applies one filter type to every item in the pager adapter's common filter list, then refreshes
 * all pages on the main thread.
 */
package com.renrito.media.applycommonfilter

import imagefilter.FilterType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class ApplyFilterCoroutine(
    private val fragment: WmpMediaApplyCommonFilterFragment,
    private val filterType: FilterType
) {
    suspend operator fun invoke() {
        val filteredItems = fragment.viewpagerAdapter.commonFilterItems

        filteredItems.forEach {
            // Items are marked dirty for any filter except I_NORMAL.
            it.dirtyFilter = (filterType != FilterType.I_NORMAL)
            // Only video media get the filter set directly here.
            if (it.media.isVideoMedia) {
                it.media.setFilter(filterType)
            }
        }

        fragment.appliedFilterMediaList(fragment.requireContext(), filteredItems, fragment.gpuImage, filterType)

        withContext(Dispatchers.Main.immediate) {
            NotifyAdapterChanged(fragment)()
        }
    }
}
