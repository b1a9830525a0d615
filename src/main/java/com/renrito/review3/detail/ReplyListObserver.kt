/*
 * Submits each emitted reply list to the feed adapter while the fragment's view exists.
 */
package com.renrito.review3.detail

import kotlinx.coroutines.flow.collectLatest

class ReplyListObserver(private val fragment: Review3FeedDetailFragment) {
    suspend fun observe() {
        fragment.viewModel.replyItemListFlow.collectLatest { data ->
            if (fragment.binding == null) return@collectLatest

            // collectLatest cancels this submission if a newer list arrives first.
            fragment.feedAdapter.submitData(data)
        }
    }

}
