/*
 * Receives image-load callbacks from a TransformImageView and, once the bitmap arrives, stores it
 * on the fragment. It then launches a coroutine in the view model's scope on the main dispatcher
 * that copies the bitmap as the view model's origin, builds the filter preview list, attaches a
 * new FilterAdapter to the filter list and restores the current filter selection. The fragment
 * acts as shared state: cachedBitmap, listAdapter and originBitmap are written here and read
 * elsewhere through it. The rotation, scale, plain load and failure callbacks do nothing.
 */
package com.renrito.media.editor.photo

import android.graphics.Bitmap
import androidx.lifecycle.viewModelScope
import com.renrito.media.applycommonfilter.ApplyCommonFilterViewModel
import com.renrito.media.picker.entity.LocalMedia
import com.renrito.media.picker.lib.ucrop.view.TransformImageView
import imagefilter.FilterType
import filter.ui.FilterAdapter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.sticker.FragmentRunnable

/**
 * 편집할 이미지 로드 이후 처리
 * 원본 Bitmap 보관 뒤 Main dispatcher 에서 필터 미리보기 데이터를 준비하고 초기 필터를 반영하는
 * TransformImageView.TransformImageListener 구현체.
 */
internal class CropImageLoadListener(
    private val fragment: WmpMediaPhotoEditorFragment
) : TransformImageView.TransformImageListener {
    override fun onLoadComplete() {}

    override fun onBitmapLoadComplete(bitmap: Bitmap, resizeScale: Int, resizeAppliedMedia: LocalMedia) {
        // Stored before launching; the coroutine re-reads this field, so it sees whatever the
        // fragment holds when it actually runs.
        fragment.cachedBitmap = bitmap

        // build filter preview bitmap with filter type
        fragment.viewModel.viewModelScope.launch(Dispatchers.Main) {
            // Rechecked inside the coroutine because the launch is dispatched later and the field
            // may be cleared by then; when it is null, no adapter is set up.
            if (fragment.cachedBitmap != null) {
                // A mutable copy with the same config becomes the origin, so the filters that
                // FilterViewPhotoJob applies later always start from this copy.
                fragment.viewModel.originBitmap = fragment.cachedBitmap!!.copy(fragment.cachedBitmap!!.config, true)
                val filterDataSelectedList = with(fragment) {
                    requireContext().getAppliedMultiFilterDataSelectedList(
                        cachedBitmap!!,
                        ApplyCommonFilterViewModel.FILTER_TYPES,
                    )
                }
                // The adapter is replaced on every bitmap load, and item taps go to the fragment's
                // click handler.
                fragment.listAdapter = FilterAdapter(filterDataSelectedList, fragment.clickHandler)

                val vFilterLists = fragment.binding.vToolFilter.vFilterLists
                vFilterLists.adapter = fragment.listAdapter
                // set initial filter
                if (fragment.viewModel.currentFilterType == FilterType.I_NORMAL) {
                    // Only the list selection is set to position 0; the photo is left unfiltered.
                    fragment.listAdapter.notifySelectItem(0)
                } else {
                    // Any other saved filter is first reapplied to the photo and then selected in
                    // the list; the position from the callback is posted on the root view to run
                    // after 1000 ms.
                    fragment.applyFilterToViewPhoto(fragment.viewModel.currentFilterType)
                    fragment.listAdapter.notifySelectItem(fragment.viewModel.currentFilterType) { position ->
                        // 선택 위치 반영을 지연 실행
                        fragment.binding.root.postDelayed(
                            FragmentRunnable(fragment, position), 1000
                        )
                    }
                }
            }
        }
    }

    override fun onRotate(currentAngle: Float) {}

    override fun onScale(currentScale: Float) {}

    override fun onLoadFailure(e: Exception) {}
}
