/*
 * Turns trimmer events into player seeks and play or pause, and keeps the duration label centered
 * over the selected clip range.
 */
package com.renrito.media.editor.video

import com.renrito.media.editor.video.ui.VideoTrimmerLayout
import app.video.util.VideoUtils

/**
 * 비디오 영상 트리머 콜백 처리
 */
class TrimmerCallback(
    private val fragment: WmpMediaVideoEditorFragment
) : VideoTrimmerLayout.TrimmerListener {
    override fun onSelectSeekbar(position: Long, fromUser: Boolean) {
        fragment.player?.apply {
            seekTo(position)
            // A seek made by code pauses playback, and a seek made by the user resumes it.
            if (!fromUser) {
                pause()
            } else {
                play()
            }
        }
    }
    override fun onSeekBarProgressEnd(startMs: Long) {}
    override fun onSeekBarProgressUpdate() {}
    override fun onSelectClipFrameBar(index: Int, startRatio: Long, endRatio: Long, fromUser: Boolean) {
        fragment.player?.exoPlayer?.also {
            // A seek to the clip start happens only when the user moves that start past the
            // current position.
            if (fromUser && (it.currentPosition < startRatio)) {
                fragment.player?.seekTo(startRatio)
            }
        }
    }

    override fun onSelectedClip(origin: Float, destination: Float) {
        val durationStr = VideoUtils.getDurationText(with(fragment.binding.trimmerLayout) { endMillSec - startMillSec })
        // The text changes only when an end time exists, but the label always moves: origin 100,
        // destination 300 and a text width of 40 give translationX 180.
        if (fragment.binding.trimmerLayout.endMillSec > 0) {
            fragment.binding.tvDuration.text = durationStr
        }
        fragment.binding.tvDuration.translationX =
            origin + (destination - origin) / 2f - fragment.binding.tvDuration.paint.measureText(durationStr) / 2
    }
}
