/*
 * Toggles a reply's helpful state in the view model's scope and shows progress on the reply's view
 * holder while the request runs.
 */
package com.renrito.review3.detail

import androidx.lifecycle.viewModelScope
import com.renrito.review3.detail.model.Review3FeedDetailUiModel.Review3ReReplyUiModel
import kotlinx.coroutines.launch
import network2.Result
import toast.toastCheckIcon

// 답글 도움 토글 액션
internal class ReplyHelpfulLaunchAction(
    private val fragment: Review3FeedDetailFragment,
    private val clickHandler: Review3FeedDetailFragment.ClickHandler,
    private val position: Int,
    private val model: Review3ReReplyUiModel,
) : () -> Unit {
    override fun invoke() {
        fragment.viewModel.viewModelScope.launch {
            // The view holder may be null, so every view update is null-safe.
            val replyVh = with(clickHandler) { fragment.binding.list.getReplyVh(position) }
            replyVh?.showProgressHelpfulView()
            val result = fragment.viewModel.repository.reqSyncReplyAndReReplyHelpful(model.reply.replySeq)
            // Hidden before branching, so progress ends for every kind of result.
            replyVh?.hideProgressHelpfulView()
            when (result) {
                is Result.Success -> {
                    val resultData = result.resultData
                    if (resultData.isSuccess) {
                        // A Success without isSuccess leaves the view unchanged.
                        replyVh?.setLikeState(resultData.isHelpful, resultData.helpfulCount)
                    }
                }
                is Result.Error -> {
                    // Code 9994 opens a dialog that can retry through onClickReplyHelpful or
                    // finish the fragment, and any other error only shows a toast.
                    if (result.code == 9994) {
                        with(clickHandler) { fragment.showDialogOnResponseFailure(result, ReplyHelpfulRetryAction(clickHandler, model, position), FinishFragmentAction(fragment)) }
                    } else {
                        fragment.toastCheckIcon("댓글 작성에 실패 했습니다.")
                    }
                }
                else -> {}
            }
        }
    }
}
