/*
 * Routes a chosen report reason for one reply to either a user report or a reply report, depending
 * on the reply's mId.
 */
package com.renrito.review3.detail

import com.renrito.review3.common.Review3ChoiceItem
import com.renrito.review3.detail.model.Review3FeedDetailUiModel.Review3ReReplyUiModel

// 신고 사유 선택 핸들러
internal class ReportChoiceHandler(
    private val fragment: Review3FeedDetailFragment,
    private val model: Review3ReReplyUiModel,
    private val clickHandler: Review3FeedDetailFragment.ClickHandler,
    private val position: Int,
) : (Review3ChoiceItem?) -> Unit {
    override fun invoke(item: Review3ChoiceItem?) {
        // A null choice sends nothing.
        item ?: return
        // When the reply's mId equals the view model's mId, the user is reported; success marks
        // the profile as banned, and a missing feed finishes the fragment with a banned result.
        if (fragment.viewModel.mId == model.reply.mId) {
            with(clickHandler) { fragment.binding.list.netReportUser(
                mId = model.reply.mId,
                userName = model.reply.nickName,
                item = item,
                onSuccessCallback = BanUserUpdateAction(fragment),
                onNotExistsFeed = ReportUserFinishAction(fragment)
            ) }
        } else {
            with(clickHandler) { fragment.binding.list.netReplyReportUser(
                position = position,
                replyData = model,
                reportType = item.id,
                comment = item.name
            ) }
        }
    }
}
