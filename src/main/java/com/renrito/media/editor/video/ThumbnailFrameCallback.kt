/*
 * Receives extracted video frames and adds each non-null one as a preview image to the fragment's
 * trimmer, then marks thumbnails as loaded.
 */
package com.renrito.media.editor.video

import android.graphics.Bitmap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.video.util.VideoUtils

/**
 * 비디오 프레임 콜백 처리
 */
class ThumbnailFrameCallback(
    private val fragment: WmpMediaVideoEditorFragment
) : VideoUtils.FrameCallback<Bitmap?, Int, Int> {
    override fun onSingleCallback(bitmap: Bitmap?, interval: Int, maxFrameSize: Int) = with(fragment) {
        // Frames that arrive after thumbnailJob is no longer active are dropped, and the posted UI
        // update is skipped once the view binding is gone.
        if (thumbnailJob?.isActive == true) {
            CoroutineScope(Dispatchers.Main).launch {
                if (_binding != null) {
                    if (bitmap != null) {
                        binding.trimmerLayout.addPreviewImg(
                            bitmap
                        )
                        thumbnailsLoaded = true
                    }
                }
            }
        }
    }
}
