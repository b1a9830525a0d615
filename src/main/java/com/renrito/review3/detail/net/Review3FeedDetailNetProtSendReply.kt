/*
 * Sends a reply for the view model's reviewSeq under a send-loading indicator. On success it
 * clears the input, hides the keyboard, inserts the reply into the local list, reloads it and
 * scrolls to the top.
 */
package com.renrito.review3.detail.net

import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import com.renrito.review3.detail.model.Review3FeedDetailUiModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import network2.Result
import toast.toastCheckIcon

/**
 * 리뷰 댓글 등록
 *
 * 서버에 댓글 등록을 요청하고, 성공하면 로컬 목록에 추가한 뒤 목록을 다시 불러온다
 */
internal suspend fun Review3FeedDetailNetProt.sendReplySuspend(view: RecyclerView, params: Review3FeedDetailNetParams, replyComment: String, completed: () -> Unit) {
    params.viewModel.sendNetworkStateUiHelper.visibleOnLoading {
        when (val res = params.viewModel.repository.reqSyncAddReply(params.viewModel.reviewSeq, replyComment)) {
            is Result.Success -> {
                if (res.resultData.isSuccess) {
                    // The local update runs in its own viewModelScope coroutine, which this
                    // function does not wait for. A null reply ends it silently.
                    params.viewModel.viewModelScope.launch {
                        val reply = res.resultData.reply ?: return@launch
                        params.viewModel.inputReplyAndReReply.emit("")
                        params.viewModel.hideKeyboard()
                        val isSuccessAddNewReply = runCatching {
                            // A reply whose replySeqParent is not "0" is flagged as a re-reply;
                            // for example, "12" gives true.
                            params.viewModel.addNewReply(Review3FeedDetailUiModel.Review3ReReplyUiModel(reply, reply.replySeqParent != "0"))
                        }
                        // Only a successful insert sets isLocalUpdate, calls completed and scrolls
                        // to position 1 on the main thread. A failed insert is swallowed, and the
                        // list is only reloaded.
                        if (isSuccessAddNewReply.isSuccess) {
                            params.viewModel.isLocalUpdate = true
                            completed()
                            view.doReloadList()
                            withContext(Dispatchers.Main) {
                                params.viewModel.setScrollToPosition(1)
                            }
                        } else {
                            view.doReloadList()
                        }
                    }
                } else {
                    params.fragment.toastCheckIcon("댓글 작성에 실패 했습니다.")
                }
            }
            is Result.Error -> {
                // For code 9994, a dialog gets two actions: one resends the same text and callback
                // through netSendReply, and the other calls setOnFinishFragment.
                if (res.code == 9994) {
                    params.fragment.showDialogOnResponseFailure(res, {
                        view.netSendReply(replyComment, completed)
                    }) {
                        params.viewModel.setOnFinishFragment()
                    }
                } else {
                    params.fragment.toastCheckIcon("댓글 작성에 실패 했습니다.")
                }
            }
            else -> {}
        }
    }
}
