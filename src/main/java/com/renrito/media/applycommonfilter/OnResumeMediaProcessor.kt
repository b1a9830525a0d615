package com.renrito.media.applycommonfilter

import android.net.Uri
import com.renrito.media.picker.entity.LocalMedia
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 돌아오고 나서 필터 처리를 위한 동작
 * [WmpMediaApplyCommonFilterFragment.onResume]에서 호출 됨.
 *
 * 비디오인 경우 -> 다시 커버이미지 추출하고 적용하고 [notifyChangeItem]을 호출
 * 이미지인 경우 -> [doProcCallbackImage] 호출
 * */
internal suspend fun WmpMediaApplyCommonFilterFragment.onResumeMediaProcessor(media: LocalMedia) {
    // Non-video media skip cover extraction and go straight to the image callback.
    if (media.isVideoMedia().not()) {
        doProcCallbackImage(media)
        return
    }
    val item = viewpagerAdapter.getCommonFilterItem(media)
    item ?: return
    val path = media.outputPath ?: return
    val uri = Uri.parse(path)
    val ctx = requireContext()
    // A missing adapter item, output path or cover frame ends silently, without notifying the
    // adapter.
    val newVideoBitmap = getCoverImageFromVideo(
        context = ctx,
        uri = uri,
        startTrimMs = media.videoStartTrimMs
    ) ?: return
    val applyBitmap = applyFilter(requireContext(), newVideoBitmap, media.filter)
    // Only the adapter notification is moved to Main; extraction and filtering stay on the
    // caller's dispatcher.
    withContext(Dispatchers.Main) {
        notifyChangeItem(
            media = media,
            filteredBitmap = applyBitmap
        )
    }
}
