/*
 * Sends the wish request for a ClickWish event through the fragment's network helper. On success
 * with a review, it records the product number and the returned wish value in
 * ReviewBackStackUpdateMgr before calling onSuccess. onFinally runs after both success and
 * failure.
 */
package com.renrito.review3.story

import com.renrito.review3.common.ReviewBackStackUpdateMgr

/**
 * 위시 버튼 클릭 시
 * [StoryViewModel.Event2.ClickWish]의 액션 처리
 */
internal class NetWishAction(
    private val fragment: ReviewStoryFragment,
    private val action: StoryViewModel.Event2,
) : () -> Unit {
    override fun invoke() {
        // The cast throws ClassCastException if the constructor received any event other than
        // ClickWish.
        fragment.feedsNetworkAndEventHelper.netWish(
            feed = action as StoryViewModel.Event2.ClickWish,
            onSuccessCallback = {
                action.review?.let { review ->
                    ReviewBackStackUpdateMgr.addFeedInfo(
                        reviewSeq = review.reviewSeq,
                        mId = review.mId,
                        productWish = Pair(review.productNo, it)
                    )
                    // onSuccess runs only when review is non-null; onFinally runs on every success.
                    action.run {
                        onSuccess?.invoke(it)
                    }
                }
                action.onFinally?.invoke()
            },
            onFailCallback = {
                action.onFinally?.invoke()
            }
        )
    }
}
