/*
 * Cancels a report on a reply through the repository, inside the view model's visibleOnLoading
 * block, and refreshes that single row when the server returns the updated reply. On error code
 * 9994, a failure dialog offers a retry through netReplyReportCancel or finishing the fragment.
 * Other errors show a toast.
 */
package com.renrito.review3.detail.net

import androidx.recyclerview.widget.RecyclerView
import com.renrito.review3.detail.model.Review3FeedDetailUiModel
import network2.Result
import toast.toastCheckIcon

suspend fun netReplyReportCancelLoading(
    netParams: Review3FeedDetailNetParams,
    replyData: Review3FeedDetailUiModel.Review3ReReplyUiModel,
    recyclerView: RecyclerView,
    position: Int,
    prot: Review3FeedDetailNetProt
) {
    netParams.viewModel.visibleOnLoading {
        val result = netParams.viewModel.repository.reqSyncReplyAndReReplyReportCancel(replyData.reply.replySeq)
        when (result) {
            is Result.Success -> {
                // A success that carries no reply leaves the model and the list unchanged.
                if (result.resultData.reply != null) {
                    replyData.reply = result.resultData.reply!!
                    // Only this position is redrawn, because the model object was updated in
                    // place.
                    recyclerView.adapter?.notifyItemChanged(position)
                }
            }
            is Result.Error -> {
                if (result.code == 9994) {
                    with(prot) { netParams.fragment.showDialogOnResponseFailure(
                        result,
                        { with(prot) { recyclerView.netReplyReportCancel(position, replyData) } },
                        { netParams.viewModel.setOnFinishFragment() }
                    ) }
                } else {
                    netParams.fragment.toastCheckIcon("댓글 신고 취소가 실패 했습니다.")
                }
            }
            else -> {}
        }
    }
}
