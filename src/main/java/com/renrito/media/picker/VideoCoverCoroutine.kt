/*
 * Builds a cover image for one checked video. It resolves input and output Uris from the media and
 * the given Uri, extracts a cover image from the input, and saves it through the click handler
 * using the module config.
 */
package com.renrito.media.picker

import android.net.Uri
import app.picker.CheckedMediaItem

internal class VideoCoverCoroutine(
    private val fragment: WmpMediaPickerFragment,
    private val uriPair: Pair<CheckedMediaItem, Uri?>,
    private val clickHandler: WmpMediaPickerFragment.ClickHandler
) {
    suspend operator fun invoke() {
        val uriOfFile = with(fragment) { requireContext().getInputUriAndOutputUri(uriPair.first.localMedia, uriPair.second) }

        /*
                ------------------- video cover 자동생성 -------------------
                 */

        val coverFromVideo = with(fragment) { requireContext().getCoverImageFromVideo(uriOfFile?.first) }

        coverFromVideo?.let { cropItem ->
            val result = clickHandler.saveImage(
                fragment.requireContext(),
                cropItem,
                uriOfFile?.second,
                fragment.sharedViewModel.moduleConfig
            )

            if (result) {
                // The media's cover path is set to the output Uri's encoded path only after a
                // successful save.
                uriPair.first.localMedia.coverPath = uriOfFile!!.second.encodedPath
            }
        }
    }
}
