/*
 * Sends the helpful-toggle request for a ClickHelpFul event through the fragment's network helper.
 * When the event carries a review, it records the returned helpful state and count in
 * ReviewBackStackUpdateMgr. onFinally runs after both success and failure.
 */
package com.renrito.review3.story

import com.renrito.review3.common.ReviewBackStackUpdateMgr

internal class NetHelpfulAction(
    private val fragment: ReviewStoryFragment,
    private val action: StoryViewModel.Event2
) : () -> Unit {
    override fun invoke() {
        fragment.feedsNetworkAndEventHelper.netHelpful(
            feed = action as StoryViewModel.Event2.ClickHelpFul,
            onSuccessCallback = { data ->
                action.review?.let { reviewItem ->
                    ReviewBackStackUpdateMgr.addFeedInfo(
                        reviewSeq = reviewItem.reviewSeq,
                        mId = reviewItem.mId,
                        helpfulInfo = Pair(data.isHelpful, data.helpfulCount),
                    )
                    // onSuccess receives the server's isHelpful and helpfulCount, and is skipped
                    // when review is null.
                    action.onSuccess?.invoke(data.isHelpful, data.helpfulCount)
                }
                action.run {
                    onFinally?.invoke()
                }
            },
            onFailCallback = {
                action.onFinally?.invoke()
            }
        )
    }

}
