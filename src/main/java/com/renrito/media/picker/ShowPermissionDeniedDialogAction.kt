/*
 * Wraps a call that shows the fragment's permission denied dialog without finishing, as a
 * no-argument function.
 */
package com.renrito.media.picker

/**
 * showPermissionDeniedDialog
 */
internal class ShowPermissionDeniedDialogAction(
    private val invokeHideLoading: WmpMediaPickerFragment
) : Function0<Unit> {

    override fun invoke() {
        invokeHideLoading.showPermissionDeniedDialog(isFinish = false)
    }
}
