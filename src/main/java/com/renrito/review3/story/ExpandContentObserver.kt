/*
 * Collapses the review text when the view model's expand-content state reports this story as not
 * expanded.
 */
package com.renrito.review3.story

import kotlinx.coroutines.flow.collectLatest

class ExpandContentObserver(private val fragment: ReviewStoryItemFragment) {

    suspend fun observe() = with(fragment) {
        viewModel.expandContent.collectLatest { isExpandContent ->
            if (_binding != null && isExpandContent[storyIndex] == false) {
                binding.tvReview.collapse()
            }
        }
    }
}
