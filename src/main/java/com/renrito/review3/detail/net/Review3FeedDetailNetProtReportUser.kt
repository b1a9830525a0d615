/*
 * Reports a user to the server while the profile view holder shows a full-feed progress indicator,
 * then reports the outcome through a toast and a callback.
 */
package com.renrito.review3.detail.net

import androidx.recyclerview.widget.RecyclerView
import com.renrito.review3.common.Review3ChoiceItem
import network2.Result
import toast.toastInfoIcon

/**
 * 사용자 신고.
 *
 */
internal suspend fun Review3FeedDetailNetProt.reportUserSuspend(view: RecyclerView, params: Review3FeedDetailNetParams, mId: String, selectedItem: Review3ChoiceItem, userName: String, onSuccessCallback: () -> Unit, onNotExistsFeed: () -> Unit) {
    val vh = view.getProfileVh()
    vh?.individualNetStateUi?.showFullFeedProgress()
    // Error code 9995 gets its own toast followed by onNotExistsFeed, other errors go to
    // showToastResponseFailure, and any other result does nothing.
    when (val res = params.viewModel.repository.reqSyncReportUser(mId, selectedItem.id, selectedItem.name)) {
        is Result.Success -> {
            params.fragment.toastInfoIcon("${userName}가(이) 신고 되었습니다.")
            onSuccessCallback()
        }
        is Result.Error -> {
            if (res.code == 9995) {
                params.fragment.toastInfoIcon("적용할 리뷰가 존재하지 않습니다.")
                onNotExistsFeed()
            } else {
                params.fragment.showToastResponseFailure(res)
            }
        }
        else -> {}
    }
    // Runs after every branch of the when, so the progress shown above is hidden whatever the
    // result; a null holder skips both steps.
    vh?.individualNetStateUi?.hideFullFeedProgress()
}
