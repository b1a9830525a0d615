package com.renrito.media.editor.video

/**
 * 재생 위치 변화에 따라 트리머 시킹 위치 변경
 */
fun WmpMediaVideoEditorFragment.syncTrimmerProgress() {
    with(binding.trimmerLayout) {
        // With no player the trimmer shows progress 0.
        setProgress(player?.exoPlayer?.currentPosition ?: 0L)
    }
    /**
     * 비디오 재생 중 지정된 끝 위치(endMillSec)에 도달하면
     * 지정된 시작 위치(startMillSec)부터 다시 시작되도록 합니다.
     */
    if (player?.exoPlayer?.let { it.currentPosition >= binding.trimmerLayout.endMillSec } == true) {
        player?.apply {
            exoPlayer?.seekTo(binding.trimmerLayout.startMillSec)
        }
    }
}
