/*
 * Captures a reply's list position and model so a later no-argument call runs the click handler's
 * netDeleteReply on the fragment's list.
 */
package com.renrito.review3.detail

import com.renrito.review3.detail.model.Review3FeedDetailUiModel.Review3ReReplyUiModel

// 답글 삭제 액션
internal class DeleteReplyAction(
    private val clickHandler: Review3FeedDetailFragment.ClickHandler,
    private val fragment: Review3FeedDetailFragment,
    private val position: Int,
    private val model: Review3ReReplyUiModel,
) : () -> Unit {
    override fun invoke() = with(clickHandler) { fragment.binding.list.netDeleteReply(position, model) }
}
