package com.renrito.media.editor.photo

import kotlinx.coroutines.flow.FlowCollector
import app.sticker.StickerAdapter
import app.sticker.StickerMode
import kotlin.math.abs

/**
 * [WmpMediaPhotoEditorFragment] 의 viewModel 에서 현재 탭 변경을 수집한다.
 */
internal class StickerStateCollector(private val fragment: WmpMediaPhotoEditorFragment) : FlowCollector<StickerMode> {
    /**
     * Touch is reassigned only when ratio is not 1; at ratio 1 it keeps its previous value.
     */
    override suspend fun emit(value: StickerMode) {

        // region 스티커 설정
        // 스티커 탭 선택하면 스티커 리스트 어댑터 적용
        if (value == StickerMode.STICKER) {
            // Builds the adapter once, on the first STICKER tab; later STICKER emissions reuse it.
            if (fragment.stickerEditorListener == null) {
                fragment.stickerEditorListener = StickerAdapter(fragment.localActStickerList, fragment.localInActStickerList, fragment.clickHandler)
                fragment.binding.vToolSticker.vStickerLists.adapter = fragment.stickerEditorListener
            }
        }
        // endregion

        // region 비활성화 설정
        // 비율이 1이 아니면 90도 회전된 경우에만 터치 허용
        if (fragment.viewModel.ratio != 1F) fragment.gestureCropImageView.isTouchEnabled = abs(fragment.viewModel.appliedRotateDegree) == 90F
        // endregion
    }
}
