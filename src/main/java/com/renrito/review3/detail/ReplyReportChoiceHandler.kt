/*
 * Handles a report-choice result for one reply, where a true flag reports it with the chosen
 * item's id and name and false cancels the report.
 */
package com.renrito.review3.detail

import com.renrito.review3.common.Review3ChoiceItem
import com.renrito.review3.detail.model.Review3FeedDetailUiModel.Review3ReReplyUiModel

// 답글 신고하기 선택 핸들러
internal class ReplyReportChoiceHandler(
    private val clickHandler: Review3FeedDetailFragment.ClickHandler,
    private val fragment: Review3FeedDetailFragment,
    private val position: Int,
    private val model: Review3ReReplyUiModel,
) : (Boolean, Review3ChoiceItem?) -> Unit {
    override fun invoke(isReport: Boolean, item: Review3ChoiceItem?) {
        if (isReport) {
            // A true flag with a null item does nothing, so neither a report nor a cancel is sent.
            item?.let { with(clickHandler) { fragment.binding.list.netReplyReport(position, model, it.id, it.name) } }
        } else {
            with(clickHandler) { fragment.binding.list.netReplyReportCancel(position, model) }
        }
    }
}
