/*
 * Applies a filter type to the view model's origin bitmap using the fragment's GPU image, then
 * shows the result in the crop view.
 */
package com.renrito.media.editor.photo

import imagefilter.FilterType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 선택한 필터 타입을 origin Bitmap 에 적용하고 그 결과를 ViewPhoto 에 반영한다.
 */
internal class FilterViewPhotoJob(
    private val fragment: WmpMediaPhotoEditorFragment,
    private val filterType: FilterType,
) {
    suspend fun execute() {
        // The origin bitmap must already be set, for example by CropImageLoadListener; otherwise
        // !! throws.
        val bitmap = fragment.applyFilter(
            fragment.requireContext(),
            fragment.viewModel.originBitmap!!,
            fragment.gpuImage,
            filterType
        )

        // Filtering runs on the caller's dispatcher; only setting the bitmap switches to the main
        // thread.
        withContext(Dispatchers.Main.immediate) {
            fragment.gestureCropImageView.setImageBitmap(bitmap)
        }
    }
}
