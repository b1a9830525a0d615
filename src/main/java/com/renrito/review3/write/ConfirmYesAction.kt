/*
 * Positive-button callback that closes the write screen and passes on whether editing was
 * completed.
 */
package com.renrito.review3.write

internal class ConfirmYesAction(
    private val fragment: Review3WriteFragment,
    private val editCompleted: Boolean,
) : () -> Unit {
    override operator fun invoke() {
        fragment.finishScreen(isWrittenCompleted = editCompleted)
    }
}
