/*
 * Applies brightness and contrast values returned from the value editor to the fragment's crop
 * image view and saves them in the view model. It then sets the dirty flags by comparing each
 * value with the media's saved value, and refreshes the complete button.
 */
package com.renrito.media.editor.photo

import com.renrito.media.editor.valueeditor.EditorResultData

internal class EditorResultObserver(
    private val fragment: WmpMediaPhotoEditorFragment
) : (EditorResultData) -> Unit {
    override fun invoke(appliedPercents: EditorResultData) {
        appliedPercents.brightness?.let { appliedProgress ->
            if (fragment.viewModel.appliedBrightnessProgress != appliedProgress) {
                with(fragment) {
                    gestureCropImageView.applyBrightAndContrast(appliedProgress, viewModel.appliedContrastProgress)
                }
                fragment.viewModel.appliedBrightnessProgress = appliedProgress
            }
            fragment.viewModel.dirtyModifiedBrightness =
                fragment.viewModel.media.brightnessProgress != appliedProgress
            fragment.updateCompleteButton()
        }

        appliedPercents.contrast?.let { appliedProgress ->
            if (fragment.viewModel.appliedContrastProgress != appliedProgress) {
                // Stores the value before redrawing; brightness is read back from the view model
                // for the call below.
                fragment.viewModel.appliedContrastProgress = appliedProgress
                with(fragment) {
                    gestureCropImageView.applyBrightAndContrast(viewModel.appliedBrightnessProgress, appliedProgress)
                }
            }
            fragment.viewModel.dirtyModifiedContrast =
                fragment.viewModel.media.contrastProgress != appliedProgress
            fragment.updateCompleteButton()
        }
    }
}
