/*
 * Removes the temporary data through the view model and finishes the screen, passing that result
 * as isTemporaryDelete.
 */
package com.renrito.review3.write

internal class RemoveTemporaryAction(private val fragment: Review3WriteFragment) : () -> Unit {
    override fun invoke() {
        fragment.finishScreen(isTemporaryDelete = fragment.viewModel.removeTemporary())
    }
}
