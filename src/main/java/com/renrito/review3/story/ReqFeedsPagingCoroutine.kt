/*
 * Requests the next page of photo-only story reviews for the current topic. An error shows a
 * failure dialog whose retry calls netChannelHomeForPaging. A success hands the reviews to
 * StoryProvider.loadMore and then resets the pager adapter's list from viewModel.data.
 */
package com.renrito.review3.story

import com.renrito.review3.story.common.ReviewPreviewIntentParams
import com.renrito.review3.story.utils.StoryProvider
import network2.Result

/**
 * 스크롤러/뷰페이저 페이징을 위한 스토리피드 리스트 조회 api 호출하는 함수
 */
internal suspend fun ReviewStoryFragment.reqFeedsPagingCoroutine(
    homeChannelId: String
) {
    // homeChannelId is sent as lastReviewSeq, and a missing mId becomes an empty string.
    when (val response = viewModel
        .repository
        .reqSyncFeeds(
            mId = viewModel.intentParams.value?.clickedFromFeed?.data?.mId ?: "",
            lastReviewSeq = homeChannelId,
            topic = viewModel.intentParams.value?.currentTopic,
            isPhotoReviewOnly = true
        )
    ) {
        is Result.Error -> {
            this@reqFeedsPagingCoroutine.showDialogOnResponseFailure(
                response,
                { netChannelHomeForPaging() }
            )
        }

        is Result.Success -> {
            StoryProvider.loadMore(
                viewModel,
                response.resultData.reviews.userReviews
            )
            pagerAdapter?.setItemList(viewModel.data.value)
        }

        else -> Unit
    }
}
