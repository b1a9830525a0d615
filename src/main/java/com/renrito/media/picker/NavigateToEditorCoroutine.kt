/*
 * Waits briefly, switches the loading UI off, then navigates onward from the picker. With exactly
 * one checked item it opens the photo editor for image mime types and the video editor for any
 * other type. Any other count opens the filter screen with every checked item's media. The aspect
 * ratio comes from the preview container, or is 1 when it is not in aspect-ratio mode. When the
 * preview container is null, nothing navigates.
 */
package com.renrito.media.picker

import androidx.navigation.fragment.findNavController
import com.renrito.media.applycommonfilter.ApplyCommonFilterDirections
import kotlinx.coroutines.delay
import media.mime.MediaMimeUtils

internal class NavigateToEditorCoroutine(
    private val fragment: WmpMediaPickerFragment
) {
    suspend operator fun invoke() {
        // Suspends for 300 ms before the loading UI is switched off.
        delay(300L)
        fragment.isEnableLoadingUiFromFileObserver(false)

        fragment.previewContainer?.let { previewContainer ->
            val aspectRadio = if (previewContainer.isAspectRatio)
                previewContainer.getAspectRadio()
            else
                1f

            val checkedItemList = fragment.viewModel?.pickerListStateInfo?.checkedItemList
            if (checkedItemList != null && checkedItemList.size == 1) {
                checkedItemList.first().let { data ->
                    if (MediaMimeUtils.isHasImage(data.localMedia.mimeType)) {
                        // Any exception from finding the nav controller or navigating is caught
                        // and discarded, here and in the branches below.
                        kotlin.runCatching {
                            fragment.findNavController().navigate(
                                ApplyCommonFilterDirections.actionApplyFilterToPhotoEditor(
                                    data.localMedia,
                                    aspectRadio,
                                    false
                                )
                            )
                        }
                    } else {
                        kotlin.runCatching {
                            fragment.findNavController().navigate(
                                ApplyCommonFilterDirections.actionApplyFilterToVideoEditor(
                                    data.localMedia,
                                    null,
                                    aspectRadio,
                                    false
                                )
                            )
                        }
                    }
                }
            } else {
                // Reached with zero or several checked items; if the list is null, the !! throw is
                // caught by runCatching and nothing navigates.
                kotlin.runCatching {
                    fragment.findNavController().navigate(
                        MediaPickerDirections.actionMediaPickerToApplyFilter(
                            fragment.viewModel?.pickerListStateInfo?.checkedItemList?.map { it.localMedia }
                                ?.toTypedArray()!!,
                            aspectRadio
                        )
                    )
                }
            }
        }
    }
}
