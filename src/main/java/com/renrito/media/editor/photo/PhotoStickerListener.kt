/*
 * Keeps the fragment in step with the sticker editor. After each add or remove, it marks stickers
 * dirty when any remain, refreshes the complete button, and allows adding only while the count is
 * below the configured maximum.
 */
package com.renrito.media.editor.photo

import android.view.View
import app.sticker.StickerListener

/**
 * StickerEditor 의 StickerListener 구현체
 * StickerView 추가/삭제 시 dirty 플래그 갱신, 완료 버튼 on/off, 스티커 추가 가능 여부 반영.
 */
internal class PhotoStickerListener(
    private val fragment: WmpMediaPhotoEditorFragment
) : StickerListener {
    override fun addStickerView(view: View, stickerSize: Int) {
        // A nonzero count means dirty.
        fragment.viewModel.dirtySticker = if (stickerSize != 0) {
            true
        } else {
            false
        }
        fragment.updateCompleteButton()
        // For example, with a maximum of 5, a count of 5 turns adding off and a count of 4 keeps
        // it on.
        fragment.stickerEditorListener?.setActiveMode(fragment.navViewModel.moduleConfig.maximumNumberOfSticker > stickerSize)
    }

    override fun removeStickerView(stickerSize: Int) {
        // Removing the last sticker leaves a count of 0, which clears the flag.
        fragment.viewModel.dirtySticker = if (stickerSize != 0) {
            true
        } else {
            false
        }
        fragment.updateCompleteButton()
        fragment.stickerEditorListener?.setActiveMode(fragment.navViewModel.moduleConfig.maximumNumberOfSticker > stickerSize)
    }
}
