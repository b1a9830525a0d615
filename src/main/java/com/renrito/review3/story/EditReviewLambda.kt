/*
 * Opens the review write screen in edit mode for the review behind a view-more event, and blocks
 * pager swipes while navigating.
 */
package com.renrito.review3.story

import androidx.navigation.fragment.findNavController
import androidx.viewpager2.widget.ViewPager2.SCROLL_STATE_IDLE
import com.renrito.review3.common.Review3UserReview
import com.renrito.review3.write.Type
import log.Logger

// ---- 더보기- 재촬영
internal class EditReviewLambda(
    private val fragment: ReviewStoryFragment,
    private val state: StoryViewModel.Event2,
) : (Review3UserReview) -> Unit {
    override fun invoke(it: Review3UserReview) {
        with(fragment) {
            (state as StoryViewModel.Event2.ClickViewMore).review?.reviewSeq?.let { reviewSeq ->
                // 뷰페이저 스크롤 중에는 동작하지 않음
                if (binding.viewPager.scrollState != SCROLL_STATE_IDLE) return
                // Swipes stay off during navigation; since runCatching logs any failure instead of
                // throwing, input is re-enabled afterwards either way.
                binding.viewPager.isUserInputEnabled = false
                runCatching {
                    findNavController().navigate(
                        ReviewStoryDirections.actionPreviewToReviewWrite(
                            Type.Edit,
                            reviewSeq
                        )
                    )
                }.onFailure { Logger.printStackTrace(it) }
                binding.viewPager.isUserInputEnabled = true

            }
        }
    }
}
