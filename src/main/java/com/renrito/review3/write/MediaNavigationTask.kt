/*
 * Opens the media picker from the write screen with the chosen aspect ratio, the choice limit and
 * a media mode that depends on where the screen was opened from. If the text field had focus, the
 * keyboard is hidden first and the task waits 500 ms before it navigates. Any exception thrown by
 * navigation is swallowed, so the coroutine ends quietly.
 */
package com.renrito.review3.write

import androidx.navigation.fragment.findNavController
import com.renrito.media.common.WmpMediaConfig
import kotlinx.coroutines.delay
import media.progress.AspectRatio
import media.progress.MediaMode
import app.picker.WmpMediaPickerFragmentArgs
import app.util4.KeyboardUtils.hideIME

internal class MediaNavigationTask(
    private val hasFocus: Boolean,
    private val fragment: Review3WriteFragment,
    private val aspectRatio: AspectRatio,
    private val maxCount: Int,
) {
    suspend fun run() {
        if (hasFocus) {
            hideIME(fragment.binding!!.content)
            delay(500)
        }
        runCatching {
            fragment.findNavController().navigate(
                ReviewWriteNavigation.actionReviewWriteToMediaModule().actionId,
                WmpMediaPickerFragmentArgs(WmpMediaConfig().apply {
                    fixedRatio = aspectRatio
                    maximumNumberOfChoices = maxCount
                    // Short-form entry allows video only; every other origin allows mixed media.
                    pickMediaType = if (fragment.viewModel.fromWhere.isShortForm()) MediaMode.VIDEO_ONLY else MediaMode.MIX
                }).toBundle()
            )
        }.getOrElse {
            // ignore
        }
    }
}
