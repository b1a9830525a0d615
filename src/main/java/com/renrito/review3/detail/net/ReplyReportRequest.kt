/*
 * Reports a reply through the repository inside the view model's visibleOnLoading block. On
 * success it marks the model as reported, rebinds the holder and notifies the adapter. On error
 * code 9994 a dialog offers a retry through netReplyReport or finishing the fragment, and other
 * errors show a toast.
 */
package com.renrito.review3.detail.net

import androidx.recyclerview.widget.RecyclerView
import com.renrito.review3.detail.model.Review3FeedDetailUiModel
import network2.Result
import toast.toastCheckIcon

suspend fun Review3FeedDetailNetProt.replyReportRequest(
    params: Review3FeedDetailNetParams,
    data: Review3FeedDetailUiModel.Review3ReReplyUiModel,
    reportTitle: String,
    reporterContent: String,
    view: RecyclerView,
    position: Int
) {
    params.viewModel.visibleOnLoading {
        val result = params.viewModel.repository.reqSyncReplyAndReReplyReport(
            data.reply.replySeq,
            reportTitle,
            reporterContent
        )

        if (result is Result.Success) {
            // When getReplyVh returns null, isReport is not set and nothing is notified.
            view.getReplyVh(position)?.let {
                data.reply.isReport = true
                it.bindTo(data, position)
                view.adapter?.notifyItemChanged(position)
            }
        } else if (result is Result.Error) {

            if (result.code == 9994) {
                params.fragment.showDialogOnResponseFailure(result,
                    { view.netReplyReport(position, data, reportTitle, reporterContent) },
                    { params.viewModel.setOnFinishFragment() }
                )
            } else {
                params.fragment.toastCheckIcon("댓글 신고가 실패 했습니다."
                )
            }
        }
    }
}
