/*
 * Switches the loading UI on using the main dispatcher. Every checked image is then cropped in
 * parallel on IO. Next, a cover image is generated for each checked video, also in parallel.
 * Finally it navigates to the editor on the main dispatcher. Each stage awaits all of its jobs
 * before the next one starts, so navigation runs only after every crop and cover job has finished.
 */
package com.renrito.media.picker

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.withContext
import media.mime.MediaMimeUtils

internal class PhotoUploadCoroutine(
    private val fragment: WmpMediaPickerFragment,
    private val clickHandler: WmpMediaPickerFragment.ClickHandler
) {
    suspend operator fun invoke(coroutineScope: CoroutineScope) {
        withContext(Dispatchers.Main) {
            EnableLoadingUiCoroutine(fragment).invoke()
        }

        fragment.viewModel?.pickerListStateInfo?.checkedItemList?.let { list ->
            list.filter {
                MediaMimeUtils.isHasImage(it.localMedia.mimeType)
            }.map {
                coroutineScope.async(Dispatchers.IO) {
                    CropItemCoroutine(it, clickHandler, fragment).invoke()
                }
            }.awaitAll()
        }

        val filterVideo = fragment.viewModel?.pickerListStateInfo?.checkedItemList?.filter {
            MediaMimeUtils.isHasVideo(it.localMedia.mimeType)
        }

        // Each video gets its own JPEG output Uri, keyed by its position among the videos; for
        // example, the second video uses index 1.
        val pairList = filterVideo?.mapIndexed { index, item ->
            item to with(fragment) { requireContext().getUriFromMediaMimeType("image/jpeg", index) }
        }

        pairList?.map { pair ->
            coroutineScope.async(Dispatchers.IO) {
                VideoCoverCoroutine(fragment, pair, clickHandler).invoke()
            }
        }?.awaitAll()

        withContext(Dispatchers.Main) {
            NavigateToEditorCoroutine(fragment).invoke()
        }
    }
}
