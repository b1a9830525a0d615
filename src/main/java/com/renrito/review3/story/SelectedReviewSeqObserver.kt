/*
 * Reacts to each selected review sequence from the view model. The story whose storyIndex matches
 * is prepared and played from the pager's current page, and every other story is rewound to its
 * initial position. collectLatest cancels a still-running handler when a newer value arrives, and
 * nothing happens while the fragment has no story adapter.
 */
package com.renrito.review3.story

import kotlinx.coroutines.flow.collectLatest
import log.Logger
class SelectedReviewSeqObserver(private val fragment: ReviewStoryItemFragment) {

    suspend fun observe() = with(fragment) {
        viewModel.selectedStoryReviewSeq.collectLatest { selectedReviewSeq ->
            storyAdapter?.run {
                val initPosition = getInitPosition()
                when (storyIndex) {
                    // storyIndex is compared directly with the selected value, so a match means
                    // this fragment holds the selected story.
                    selectedReviewSeq -> {
                        Logger.i("#ReviewStoryItemFragment", "*** StoryFragment selectedStoryIndex() --> Play ${fragment.hashCode()} ${viewModel.getIndexStoryForReviewSeq(storyIndex)} reviewSeq[$storyIndex] selectedReviewSeq[$selectedReviewSeq] initPosition[$initPosition] binding[$_binding]")
                        // View work is skipped when the binding is cleared, but the last-read
                        // report below still runs.
                        if (null != _binding)
                        {
                            binding.storiesProgressView.prepare(0)
                            playWhenReady(binding.vpStory.currentItem, true)
                        }
                        viewModel.onLastRead(viewModel.getSelectedStoryForReviewSeq()?.data?.mId)
                    }
                    else -> {
                        Logger.i("#ReviewStoryItemFragment", "*** StoryFragment selectedStoryIndex() --> Pause ${fragment.hashCode()} ${viewModel.getIndexStoryForReviewSeq(storyIndex)} reviewSeq[$storyIndex] selectedReviewSeq[$selectedReviewSeq] initPosition[$initPosition] binding[$_binding]")
                        // The adapter is rewound before the pager jumps back without animation, so
                        // both agree on initPosition.
                        seekToFirst(initPosition, 0)
                        if (null != _binding)
                        {
                            binding.tvReview.collapse()
                            binding.storiesProgressView.prepare(0)
                            binding.vpStory.setCurrentItem(initPosition, false)
                        }
                    }
                }
            }
        }
    }
}
