/*
 * Retry callback that reruns the reply helpful click for the same model and position, as the
 * failure dialog in ReplyHelpfulLaunchAction uses it.
 */
package com.renrito.review3.detail

import com.renrito.review3.detail.model.Review3FeedDetailUiModel.Review3ReReplyUiModel

// 도움 재시도 액션
internal class ReplyHelpfulRetryAction(
    private val clickHandler: Review3FeedDetailFragment.ClickHandler,
    private val model: Review3ReReplyUiModel,
    private val position: Int,
) : () -> Unit {
    override fun invoke() = clickHandler.onClickReplyHelpful(model, position)
}
