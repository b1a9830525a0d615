/*
 * Crops the editor image, bakes the applied brightness, contrast and any sticker layer into a
 * mutable copy, saves it, then finishes the media module. Cropping runs on the caller's
 * dispatcher, while drawing stickers, saving and finishing run on Main. A failed crop ends the
 * module with an empty list. Otherwise the single media entry is passed on, and it is flagged as
 * compressed only when saving succeeds.
 */
package com.renrito.media.editor.photo

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import androidx.core.view.drawToBitmap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import media.progress.WmpMediaUtils
import toast.toastInfoIcon

/**
 * 크롭한 이미지에 밝기/대비와 스티커를 적용해 저장한 뒤 미디어 모듈을 종료한다.
 */
suspend fun WmpMediaPhotoEditorFragment.completedForSingle(clickHandler: WmpMediaPhotoEditorFragment.ClickHandler) {
    val bitmapInfo = gestureCropImageView.getViewCropInfo(navViewModel.moduleConfig)
    // Any exception from cropping becomes null and takes the fallback path below.
    val bitmap: Bitmap? = kotlin.runCatching {
        clickHandler.doCropBitmap(requireContext(),bitmapInfo.viewBitmap, bitmapInfo.imageState, bitmapInfo.cropParameters)
    }.getOrNull()

    if (bitmap == null) {
        // Fallback..
        withContext(Dispatchers.Main) {
            toastInfoIcon("사진 편집중 문제가 발견되었습니다. 다시 시도해주세요.")
            this@completedForSingle.saveAndFinishMedialModule(this@completedForSingle.navViewModel, emptyList())
        }
        return
    }

    // Canvas needs a mutable bitmap, so the crop result is copied with mutable set to true.
    val shareBitmap = bitmap.copy(bitmap.config, true)
    val canvas = Canvas(shareBitmap)
    val paint = Paint()
    // The applied progress values are committed first so the getters below read them.
    viewModel.media.brightnessProgress = viewModel.appliedBrightnessProgress
    viewModel.media.contrastProgress = viewModel.appliedContrastProgress
    paint.colorFilter = getColorFilterBrightAndContrast(viewModel.media.getBrightnessValue(), viewModel.media.getContrastValue())
    withContext(Dispatchers.Main) {
        runCatching {
            // Drawing the bitmap onto itself through the filtered paint applies brightness and
            // contrast in place.
            canvas.drawBitmap(shareBitmap, 0f, 0f, paint)
        }
    }

    val context = requireContext()
    withContext(Dispatchers.Main) {
        if (viewModel.dirtySticker) {
            // The helper box is cleared before the snapshot so it is not drawn into the saved
            // image.
            this@completedForSingle.photoStickerEditor.clearHelperBox()
            val bitmap =
                this@completedForSingle.binding.vStickerBound.drawToBitmap(
                    shareBitmap.config
                )
            // 스티커 그린다.
            canvas.drawBitmap(
                bitmap, null, RectF(0f, 0f, shareBitmap.width.toFloat(), shareBitmap.height.toFloat()), null
            )
        }

        val uri = WmpMediaUtils.createFileUriFromMimeType(context, viewModel.media.mimeType!!)
        // 저장한다.
        val saveResult = clickHandler.saveImage(
            context,
            shareBitmap,
            uri,
            this@completedForSingle.navViewModel.moduleConfig
        )

        // On failure the media is still passed on, just without compression data.
        if (saveResult) {
            // 압축 완료
            viewModel.media.isCompressed = true
            viewModel.media.compressPath = uri.encodedPath
            // 파일 사이즈를 기록해두자
            if (uri.encodedPath != null) viewModel.media.size =
                File(uri.encodedPath!!).length()
        }

        withContext(Dispatchers.Main) {
            if (!bitmap.isRecycled) {
                bitmap.recycle()
            }

            if (!shareBitmap.isRecycled) {
                shareBitmap.recycle()
            }

            this@completedForSingle.saveAndFinishMedialModule(
                navViewModel,
                listOf(viewModel.media)
            )
        }
    }
}
