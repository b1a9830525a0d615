/*
 * Watches the adapter's load states. Each time a refresh settles with nothing left to prepend, and
 * a refresh is pending, it hides the loading view and scrolls the list to the top.
 */
package com.renrito.media.picker

import androidx.paging.LoadState
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.filter
import app.picker.HideLoadingRunnable

suspend fun observeLoadStates(fragment: WmpMediaPickerFragment) =
    fragment.listAdapter.loadStateFlow
        .distinctUntilChangedBy { it.refresh }
        .filter { it.refresh is LoadState.NotLoading && it.prepend.endOfPaginationReached }
        .collect {
            if (fragment.needsRefresh) {
                fragment.previewBinding!!.vLoadingProgress.post(HideLoadingRunnable(fragment))
                // Cleared so later settles do not scroll back to the top again.
                fragment.needsRefresh = false
                fragment.galleryView?.scrollToPosition(0)
            }
        }
