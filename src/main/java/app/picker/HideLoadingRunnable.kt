/*
 * Runnable that switches off the fragment's file-observer loading UI when run.
 */
package app.picker

import com.renrito.media.picker.WmpMediaPickerFragment

class HideLoadingRunnable(private val fragment: WmpMediaPickerFragment) : Runnable {
    override fun run() {
        fragment.isEnableLoadingUiFromFileObserver(false)
    }
}
