package com.renrito.review3.detail

import kotlinx.coroutines.flow.collectLatest

class FinishFlowCollector(private val fragment: Review3FeedDetailFragment) {
    suspend fun collect() {
        // collectLatest cancels a still-running handler when a newer event arrives, and this call
        // suspends for as long as the flow is collected.
        fragment.viewModel.onFinishFragment.collectLatest(
            FinishHandler(fragment)
        )
    }

    // Finishes the fragment on each finish event, unless its view is already gone.
    private class FinishHandler(private val fragment: Review3FeedDetailFragment): suspend (Unit) -> Unit {
        override suspend fun invoke(value: Unit) {
            // Events can arrive after the view is destroyed and _binding is cleared, so finishing
            // is skipped then.
            if(fragment._binding != null) {
                fragment.finishWithResult()
            }
        }
    }
}
