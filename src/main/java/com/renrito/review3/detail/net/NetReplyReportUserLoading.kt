/*
 * Reports the author of a reply while a progress view covers that reply's view holder. On success,
 * the adapter marks that user's replies as reported, and the back-stack manager records the user
 * as reported. Error code 9994 opens a failure dialog whose retry repeats the report with the same
 * type and comment. Other errors show a toast.
 */
package com.renrito.review3.detail.net

import androidx.recyclerview.widget.RecyclerView
import com.renrito.review3.common.ReviewBackStackUpdateMgr
import com.renrito.review3.detail.FeedDetailAdapter
import com.renrito.review3.detail.model.Review3FeedDetailUiModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import network2.Result
import toast.toastCheckIcon

suspend fun netReplyReportUserLoading(
    netParams: Review3FeedDetailNetParams,
    replyData: Review3FeedDetailUiModel.Review3ReReplyUiModel,
    recyclerView: RecyclerView,
    position: Int,
    prot: Review3FeedDetailNetProt,
    reportType: String,
    comment: String
) {
    // The holder is nullable; when it is null, the report still runs, just without the progress
    // view.
    val vh = with(prot) { recyclerView.getReplyVh(position) }
    vh?.showProgressFullReplyView()
    val result = netParams.viewModel.repository.reqSyncReportUser(replyData.reply.mId, reportType, comment)
    when (result) {
        is Result.Success -> {
            (recyclerView.adapter as? FeedDetailAdapter)?.notifyReportedUserReply(replyData.reply.mId)
            // This is launched in a new scope that is not tied to the caller, so the function does
            // not wait for the back-stack update.
            CoroutineScope(Dispatchers.IO).launch {
                ReviewBackStackUpdateMgr.setUserInfo(replyData.reply.mId, isReportedUser = true)
            }
        }
        is Result.Error -> {
            if (result.code == 9994) {
                with(prot) { netParams.fragment.showDialogOnResponseFailure(
                    result,
                    { with(prot) { recyclerView.netReplyReportUser(position, replyData, reportType, comment) } },
                    { }
                ) }
            } else {
                netParams.fragment.toastCheckIcon("유저 신고에 실패 했습니다.")
            }
        }
        else -> {}
    }
    // Every Result branch reaches this line, so the progress view is hidden after success, error
    // or any other result.
    vh?.hideProgressFullReplyView()
}
