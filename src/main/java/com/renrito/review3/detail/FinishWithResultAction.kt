/*
 * Finishes the fragment after recording a banned result in the view model.
 */
package com.renrito.review3.detail

internal class FinishWithResultAction(
    private val fragment: Review3FeedDetailFragment,
) : () -> Unit {
    override fun invoke() {
        fragment.viewModel.setResultValue(banned = true)
        fragment.viewModel.setOnFinishFragment()
    }
}
