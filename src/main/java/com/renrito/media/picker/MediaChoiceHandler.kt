/*
 * Serves as a callback for a chosen media item: after a short pause in the view model's scope, it
 * opens photo capture for the item with id M1 and video capture for every other id.
 */
package com.renrito.media.picker

import androidx.lifecycle.viewModelScope
import app.media.dialog.MediaItemData
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class MediaChoiceHandler(
    private val fragment: WmpMediaPickerFragment,
    private val clickHandler: WmpMediaPickerFragment.ClickHandler
) : (MediaItemData) -> Unit {
    override fun invoke(item: MediaItemData) {
        // Nothing is launched when the fragment has no view model, and the coroutine is cancelled
        // along with that scope.
        fragment.viewModel?.viewModelScope?.launch {
            // Short pause before opening the capture screen
            delay(300)

            if (item.id == "M1") clickHandler.launchPhotoCapture()
            else clickHandler.launchVideoCapture()
        }
    }
}
