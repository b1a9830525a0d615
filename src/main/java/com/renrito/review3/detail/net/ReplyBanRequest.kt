/*
 * Blocks or unblocks a reply's author, with a full progress overlay on that reply's view holder
 * around the repository call. On success it banning the feed's own mId updates the whole screen
 * state and reloads the list, while any other case only flips isBanUser on matching re-replies and
 * refreshes the visible rows. On error code 9994 a dialog offers a retry through netReplyBan or
 * finishing the fragment, and other errors show a toast.
 */
package com.renrito.review3.detail.net

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.renrito.review3.detail.model.Review3FeedDetailUiModel
import network2.Result
import toast.toastCheckIcon

suspend fun Review3FeedDetailNetProt.replyBanRequest(
    view: RecyclerView,
    position: Int,
    params: Review3FeedDetailNetParams,
    mId: String,
    willBan: Boolean
) {

    val replyVh = view.getReplyVh(position)

    replyVh?.showProgressFullReplyView()

    // 차단 요청했을 경우
    val banResult = params.viewModel.repository.reqSyncBanUser(mId, willBan)

    when (banResult) {
        is Result.Success -> {
            // Only a ban of the view model's own mId takes this path, so unbanning that mId, or
            // banning any other user, falls to the per-reply update below.
            if (willBan && params.viewModel.mId == mId) {
                params.viewModel.setReportAndBanned()
                params.viewModel.getFeedDetailProfileUiFromBackingData()?.run {
                    feedUiModel.data.isBanned = willBan
                    view.adapter?.notifyItemChanged(0)
                }

                params.viewModel.isLocalUpdate = true
                params.viewModel.setResultValue(banned = willBan)
                params.viewModel.setIsAbleInputReply(!willBan)

                view.doReloadList()
            } else {
                // Every re-reply by the same mId is updated, not only the one at position.
                params.viewModel.backingData.forEach {
                    if (it is Review3FeedDetailUiModel.Review3ReReplyUiModel) {
                        if (it.reply.mId == mId) {
                            it.reply.isBanUser = willBan
                        }
                    }
                }

                val lm = (view.layoutManager) as LinearLayoutManager
                val startPosition = lm.findFirstVisibleItemPosition()
                val endPosition = lm.findLastVisibleItemPosition()
                // the second argument is an item count, so the last visible item is included
                if (startPosition != RecyclerView.NO_POSITION) {
                    // For example, first visible 3 and last visible 7 give a count of 5, so rows 3
                    // through 7 are rebound.
                    view.adapter?.notifyItemRangeChanged(startPosition, endPosition - startPosition + 1)
                }
            }
        }

        is Result.Error -> {
            if (banResult.code == 9994) {
                params.fragment.showDialogOnResponseFailure(banResult,
                    { view.netReplyBan(mId, willBan, position) },
                    { params.viewModel.setOnFinishFragment() }
                )

            } else {
                params.fragment.toastCheckIcon("댓글 사용자 차단에 실패 했습니다.")
            }
        }

        else -> {}
    }

    // This runs after every result branch, including other Result types, so the overlay shown at
    // the start is cleared whether the request succeeded or failed.
    replyVh?.hideProgressFullReplyView()
}
