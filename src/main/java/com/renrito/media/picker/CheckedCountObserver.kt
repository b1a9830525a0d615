/*
 * Suspends while it collects the checked-item count and refreshes the header with each emitted
 * count.
 */
package com.renrito.media.picker

internal suspend fun checkedCountObserver(
    fragment: WmpMediaPickerFragment,
) {
    fragment.viewModel?.pickerListStateInfo?.checkedItemCount
        ?.collect {
            fragment.viewModel?.refreshHeader(it)
        }
}
