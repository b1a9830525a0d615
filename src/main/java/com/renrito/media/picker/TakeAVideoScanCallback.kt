/*
 * When the scan finishes, resets manual scan state and refreshes the list, ignoring the path.
 */
package com.renrito.media.picker

internal class TakeAVideoScanCallback(
    private val fragment: WmpMediaPickerFragment
) : (String?) -> Unit {

    override fun invoke(path: String?) {
        fragment.setScanManualReset()

        fragment.listAdapter.refresh()
    }
}
