/*
 * Wraps the view model's finish call as a no-argument function value.
 */
package com.renrito.review3.detail.net

class FinishFragmentCallback(private val params: Review3FeedDetailNetParams) : () -> Unit {
    override fun invoke() {
        params.viewModel.setOnFinishFragment()
    }
}
