package com.renrito.review3.detail.net

import androidx.recyclerview.widget.RecyclerView
import com.renrito.review3.detail.model.Review3FeedDetailUiModel.Review3ReReplyUiModel
import network2.Result
import toast.toastCheckIcon

/**
 * 리뷰 상세 > 리플라이 삭제
 * @param position 삭제하려는 리플 포지션
 * @param reply 삭제하려는 리플라이
 */
internal suspend fun Review3FeedDetailNetProt.deleteReplyRequest(
    netParams: Review3FeedDetailNetParams,
    reply: Review3ReReplyUiModel, position: Int,
    view: RecyclerView
) = with(netParams) {
    // Deletion waits for the server; local state changes only on success.
    when (val result = viewModel.repository.reqSyncDeleteReply(replySeq = reply.reply.replySeq)) {
        is Result.Success -> {
            // The reply is marked deleted even when its row is not bound; only a bound row is set
            // again here, and the change notice makes any other holder of the row bind anew.
            reply.reply.isDeleted = true
            view.getReplyVh(position)?.binding?.setData(reply)
            view.adapter?.notifyItemChanged(position)
            viewModel.deleteBackingData(reply)
        }
        is Result.Error -> when (result.code) {
            // Code 9994 offers a retry that resends this same deletion, or closes the fragment.
            9994 -> {
                fragment.showDialogOnResponseFailure(result, { view.netDeleteReply(position, reply) }
                    , {
                        viewModel.setOnFinishFragment()
                    })
            }
            else -> {
                fragment.toastCheckIcon("댓글 삭제가 실패 했습니다.")
            }
        }
        else -> {}
    }
}
