package com.renrito.media.picker

/**
 * 겔러리를 스캔했다면 체크 카운트값을 모두 리셋한다.
 */
internal suspend fun scanManualReset(
    fragment: WmpMediaPickerFragment,
) {
    // Does nothing when viewModel or its picker list state is null.
    fragment.viewModel?.pickerListStateInfo?.resetCheckedItemCount()
}
