/*
 * Crops one checked media item only when it has crop info, passing its media, the fragment's
 * context and the configured maximum image output size to the click handler's doCrop; otherwise it
 * returns null.
 */
package com.renrito.media.picker

import app.imagecrop.CropResult
import app.picker.CheckedMediaItem

class CropItemCoroutine(
    private val state: CheckedMediaItem,
    private val clickHandler: WmpMediaPickerFragment.ClickHandler,
    private val fragment: WmpMediaPickerFragment
) {
    suspend operator fun invoke(): CropResult? {
        state.cropInfo?.let {
            val context = fragment.requireContext()
            val localMedia = state.localMedia
            val imageOutputSize = fragment.sharedViewModel.moduleConfig.imageOutputMaxSize

            return clickHandler.doCrop(context, it, localMedia, imageOutputSize)
        }

        return null
    }
}
