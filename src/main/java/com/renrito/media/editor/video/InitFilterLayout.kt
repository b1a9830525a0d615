/*
 * Loads a bitmap from the current media, builds the filter entries from it and wraps them in a
 * FilterAdapter, then on the main thread attaches the adapter and selects the media's current
 * filter.
 */
package com.renrito.media.editor.video

import android.graphics.Bitmap
import com.renrito.media.applycommonfilter.FilterType
import filter.ui.FilterAdapter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext

/**
 *
 *  - loadFilterLayout()
 *   미디어 데이터를 사용하여 비트맵을 로드한 후, 적용된 필터 데이터를 설정하고, 필터 어댑터를 초기화하여 RecyclerView에 적용합니다.
 *
 */

/**
 * 필터 리스트 표출
 */
suspend fun WmpMediaVideoEditorFragment.loadFilterLayout() {
    delay(150)
    var bitmap: Bitmap? = null
    bitmap = loadBitmapFromImageMediaData(requireContext(), media!!)

    // A null bitmap leaves the filter list without an adapter.
    bitmap?.also { bmp ->
        val appliedMultiFilterDataSelectedList = getAppliedMultiFilterDataSelectedList(
            context =  requireContext(),
            bitmap = bmp,
            FilterType.FILTER_TYPES)
        filterListAdapter =  FilterAdapter(appliedMultiFilterDataSelectedList, clickHandler)

        withContext(Dispatchers.Main) {
            runCatching {
                // The attach is skipped if the coroutine was cancelled, and runCatching swallows
                // any exception from the view update.
                if (isActive) {
                    binding.rvFilter.vFilterLists.adapter = filterListAdapter
                    filterListAdapter.notifySelectItem(media!!.filter)
                }
            }
        }
    }
}
