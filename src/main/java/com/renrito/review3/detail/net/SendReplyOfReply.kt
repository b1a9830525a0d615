/*
 * Posts a reply to an existing reply through the repository while the reply view holder at the
 * given position shows a progress overlay. On success it finds the anchor item after which the new
 * reply goes, inserts the new item into the view model's backing data, reloads the list and
 * scrolls to the new index. A failure code of 9994 opens a dialog that can resend the same request
 * or finish the fragment, and other failures show a toast. The list update runs in a separately
 * launched view-model coroutine, so it is not awaited by this function.
 */
package com.renrito.review3.detail.net

import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import com.renrito.review3.common.delayLaunch
import com.renrito.review3.detail.model.Review3FeedDetailUiModel.Review3ReReplyUiModel
import kotlinx.coroutines.launch
import network2.Result
import toast.toastCheckIcon

suspend fun sendReplyOfReply(
    prot: Review3FeedDetailNetProt,
    view: RecyclerView,
    position: Int,
    params: Review3FeedDetailNetParams,
    replyData: Review3ReReplyUiModel,
    replyComment: String,
    fromReply: Pair<Int, Review3ReReplyUiModel>?,
    completed:() -> Unit) {

    val vh = with(prot) { view.getReplyVh(position) }

    // A null holder (position not bound) only skips the progress show and hide; the request still
    // goes out.
    vh?.showProgressFullReplyView()

    when(val result = params.viewModel.repository
        .reqSyncAddReplyOfReply(replyData.reply.replySeq, replyComment)) {
        is Result.Success -> {
            // A Success whose payload reports isSuccess false is handled like an error, with a
            // failure toast.
            if (result.resultData.isSuccess) {
                // launch returns at once, so the progress overlay is hidden at the end of this
                // function before this block has necessarily finished.
                params.viewModel.viewModelScope.launch {
                    // If fromReply or the returned reply is null, nothing in this block runs: no
                    // insert, no input clear, no keyboard hide.
                    if (fromReply?.second != null &&
                        result.resultData.reply != null) {
                            //새로 첨부된 대댓의 바로 이전의 대댓을 찾는다.
                            val lastReReply = params.viewModel
                                .backingData.filter {
                                    // Example: if the backing data holds re-replies B and C whose
                                    // replySeqParent equals fromReply's replySeq, C is picked;
                                    // with none, fromReply's own model is the anchor.
                                    it is Review3ReReplyUiModel &&
                                        it.reply.replySeqParent == fromReply.second.reply.replySeq
                                }.run {
                                    if (isNotEmpty()) {
                                        last() //마지막 리플을 리턴
                                    } else {
                                        fromReply.second //댓글 리턴
                                    }
                                } as Review3ReReplyUiModel

                            // The second constructor argument is true whenever the returned
                            // replySeqParent is anything other than "0".
                            val newIndex =
                                params.viewModel.addNewReplyOfReply(lastReReply,
                                    Review3ReReplyUiModel(
                                        result.resultData.reply,
                                        result.resultData.reply.replySeqParent != "0"
                                    )
                                )

                            //뷰에 반영시킨다.
                            newIndex?.let {
                                // Runs only when addNewReplyOfReply returns a non-null index; with
                                // null, the list is neither reloaded nor scrolled.
                                completed()
                                // Set before doReloadList so the flag is already in place when the
                                // reload runs.
                                params.viewModel.isLocalUpdate = true
                                with(prot) { view.doReloadList() }
                                //올린 댓글 보여주기
                                params.viewModel.viewModelScope.delayLaunch(
                                    block = {
                                        params.viewModel.setScrollToPosition(it)
                                    }
                                )
                            }

                            //빈글로 넣어준다.
                            params.viewModel.inputReplyAndReReply.emit("")
                            // The input clear and keyboard hide run even when no index came back.
                            params.viewModel.hideKeyboard()
                        }
                }
            } else {
                params.fragment.toastCheckIcon("대 댓글 작성에 실패 했습니다.")
            }
        }
        is Result.Error -> {
            if (result.code == 9994) {
                // The first dialog action calls netSendReplyOfReply again with the same position,
                // data, text, source and callback; the second finishes the fragment.
                with(prot) { params.fragment.showDialogOnResponseFailure(result, {
                    with(prot) {
                        view.netSendReplyOfReply(position, replyData,
                            replyComment,
                            fromReply,
                            completed
                        )
                    }
                }, {
                    params.viewModel.setOnFinishFragment()
                }) }
            } else {
                params.fragment.toastCheckIcon("대 댓글 작성에 실패 했습니다.")
            }
        }
        else -> {}
    }

    // Hides the overlay on every result, including results that neither branch matches.
    vh?.hideProgressFullReplyView()
}
