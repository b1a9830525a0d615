package com.renrito.media.picker

import com.renrito.media.picker.bucket.data.WmpMediaBucketData

/**
 * Folders compare by parent folder name only; equal names leave selections and album untouched.
 */
internal suspend fun WmpMediaPickerFragment.updateNowAlbumIfChanged(data: WmpMediaBucketData) {
    // 폴더가 변경되었을 경우 앨범을 변경함
    if (data.defaultMedia.parentFolderName
        != viewModel?.nowBucket?.value?.defaultMedia?.parentFolderName) {
        // 폴더가 바뀌었으니 다중선택 객체 정리 작업
        previewContainer?.isOccupy = false
        viewModel?.pickerListStateInfo?.clearCheckedItemList(true)

        // 앨범 정보 변경
        viewModel?.setNowAlbum(data)
    }
}
