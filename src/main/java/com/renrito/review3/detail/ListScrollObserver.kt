/*
 * Smoothly scrolls the detail list to each position the view model emits, while the fragment's
 * view exists.
 */
package com.renrito.review3.detail

import kotlinx.coroutines.flow.collectLatest

class ListScrollObserver(private val fragment: Review3FeedDetailFragment) {

    suspend fun observe() {
        fragment.viewModel.listScrollToPosition.collectLatest { position ->
            if (fragment.binding == null) return@collectLatest
            // The null check above makes this non-null assertion hold.
            fragment.binding!!.list.smoothScrollToPosition(position)
        }
    }
}
