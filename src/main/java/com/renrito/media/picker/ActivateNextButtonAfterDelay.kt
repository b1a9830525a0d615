/*
 * Suspends for one second, then enables the next button through the fragment's view model, if it
 * exists.
 */
package com.renrito.media.picker

import kotlinx.coroutines.delay

internal suspend fun activateNextButtonAfterDelay(fragment: WmpMediaPickerFragment) {
    delay(1000L)
    fragment.viewModel?.setIsActivateNextButton(true)
}
