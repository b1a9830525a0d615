package com.renrito.media.editor.photo

import android.graphics.PointF
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import extension.setBackStackSavedStateValue
import toast.toast

/**
 * 사진 편집 완료 시 변경된 값(필터, 밝기, 대비, 회전, 위치) 중 dirty 플래그가 true 인 항목과 이미지 중심 좌표, 반전 여부를
 * media 에 반영하고, Main dispatcher 에서 스티커 레이어를 반영한 뒤 백스택 저장 상태 값으로 전달한다.
 */
internal class MultiCompleteSaver(
    private val fragment: WmpMediaPhotoEditorFragment,
    private val clickHandler: WmpMediaPhotoEditorFragment.ClickHandler,
) {
    suspend fun save() {
        val vm = fragment.viewModel
        val media = vm.media

        if (vm.dirtyFilter) {
            media.filter = vm.currentFilterType
        }

        if (vm.dirtyModifiedBrightness) {
            media.brightnessProgress = vm.appliedBrightnessProgress
        }

        if (vm.dirtyModifiedContrast) {
            media.contrastProgress = vm.appliedContrastProgress
        }

        // Rotation and move share one crop state, so either flag re-reads the angle and matrix and
        // rebuilds the crop result.
        if (vm.dirtyModifiedRotate || vm.dirtyModifiedMovePosition) {
            media.rotateDegree = fragment.gestureCropImageView.currentAngle
            media.imageMatrix = fragment.gestureCropImageView.cropImageViewState

            // 이미지 변경 시 좌표 업데이트
            clickHandler.getCroppedMediaInfo()?.also {
                media.editorCropImagePath = it.path
                media.isEditorCropped = true

                media.width = it.width
                media.height = it.height
                media.size = it.size

            } ?: run {
                // With no cropped info the old crop path is cleared so a stale crop file is never
                // kept with new geometry.
                media.editorCropImagePath = null
                media.isEditorCropped = false
            }
        }

        // The center and the reversed flag are written on every save, even when nothing is dirty.
        media.imageCenterPosition = PointF(
            fragment.gestureCropImageView.mCurrentImageCenter[0],
            fragment.gestureCropImageView.mCurrentImageCenter[1]
        )

        media.isReversed = vm.dirtyModifiedReverse

        // Main 스레드에서 스티커 변경사항 반영 후 결과 전달
        withContext(Dispatchers.Main) {
            // 스티커 존재시 변경사항 반영
            // Save sticker image
            if (fragment.viewModel.dirtySticker) {
                // The helper box is cleared before the sticker layer file is created.
                fragment.photoStickerEditor.clearHelperBox()
                val stickerFilePath = clickHandler.getCreatedStickerLayerFilePath()
                (stickerFilePath.first)?.also {
                    // Only OutOfMemoryError shows a toast; the path in second is stored either
                    // way.
                    if (it is java.lang.OutOfMemoryError) {
                        fragment.toast("메모리가 부족해 스티커 추가에 문제가 발생되었습니다.")
                    }
                }

                // A missing layer path is stored as an empty string, never null.
                media.stickersPath = stickerFilePath.second ?: ""
            }

            // The media is handed back only after the sticker changes above are applied on Main.
            fragment.setBackStackSavedStateValue(
                "RETURN_KEY_MODIFIED_MEDIA",
                media,
                true
            )
        }
    }
}
