/*
 * Sends a ban or unban request through the view model's repository, with a full-feed progress
 * indicator shown on the profile view holder around the call, and reports the outcome by toast and
 * callbacks.
 */
package com.renrito.review3.detail.net

import androidx.recyclerview.widget.RecyclerView
import network2.Result
import toast.toastCheckIcon
import toast.toastInfoIcon

suspend fun banUserFeed(
    prot: Review3FeedDetailNetProt,
    view: RecyclerView,
    params: Review3FeedDetailNetParams,
    mId: String,
    isWillBan: Boolean,
    userName: String,
    onSuccessCallback:(isBan: Boolean) -> Unit,
    onNotExistsFeed: () -> Unit
) {
    val vh = with(prot) { view.getProfileVh() }
    vh?.individualNetStateUi?.showFullFeedProgress()
    when(val result = params.viewModel.repository
        .reqSyncBanUser(mId, isWillBan)) {
        is Result.Success -> {
            params.fragment.toastCheckIcon("${userName}가" +
                    "${if(isWillBan) "(이) 차단 되었습니다." else "(이) 차단 해제 되었습니다."}")
            onSuccessCallback(isWillBan)
        }
        is Result.Error -> {
            // Error code 9995 gets an info toast and onNotExistsFeed; any other error goes to the
            // protocol's failure toast.
            if (result.code == 9995) {
                params.fragment.toastInfoIcon("적용할 리뷰가 존재하지 않습니다.")
                onNotExistsFeed()
            } else {
                with(prot) { params.fragment.showToastResponseFailure(error = result) }
            }
        }
        else -> {}
    }
    // Reached after every result, as no branch returns early.
    vh?.individualNetStateUi?.hideFullFeedProgress()
}
