/*
 * Collects the paging adapter's load states and shows the first loaded item as the preview when
 * the preview container is free.
 */
package com.renrito.media.picker

import androidx.paging.LoadState
import kotlinx.coroutines.flow.distinctUntilChangedBy

/**
 * 데이터 로딩이 완료되면 프리뷰를 보여준다.
 */
internal suspend fun loadStateObserver(
    fragment: WmpMediaPickerFragment,
) {
    fragment.listAdapter.loadStateFlow
        // 최신 값이 같은 경우, 무시
        .distinctUntilChangedBy {
            // Only changes in the refresh state pass through, so append or prepend changes alone
            // never re-run the preview logic.
            it.refresh
        }
        .collect {
            // Loading and Error refresh states are ignored.
            if (it.refresh is LoadState.NotLoading) {
                if (fragment.listAdapter.itemCount > 0) {
                    val item = fragment.listAdapter.getMediaItem(0)?.data
                    // A missing preview container counts as not occupied.
                    val isVideoPlaying = fragment.previewContainer?.isOccupy ?: false

                    if (!isVideoPlaying && null != item) {
                        // 두 번째 인자는 기본값을 사용한다.
                        fragment.clickHandler.setPreviewMedia(item, shouldNotifyChange = true)
                    }
                }
            }
        }
}
