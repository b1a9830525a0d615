/*
 * Switches the fragment's loading UI on through its file-observer switch.
 */
package com.renrito.media.picker

internal class EnableLoadingUiCoroutine(
    private val fragment: WmpMediaPickerFragment
) {
    operator fun invoke() {
        fragment.isEnableLoadingUiFromFileObserver(true)
    }
}
