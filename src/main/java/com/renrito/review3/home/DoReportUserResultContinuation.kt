/*
 * Reports a user with the given reason. On success it shows a toast, marks the user as reported in
 * the shared back-stack info and refreshes. Errors show a failure toast.
 */
package com.renrito.review3.home

import com.renrito.review3.common.ReviewBackStackUpdateMgr
import network2.Result
import toast.toastInfoIcon

/** 사용자 신고 API */
internal suspend fun DoReportUserResultContinuation(f: Review3ChannelHomeFragment, userId: String?, reason: String) {
    val mId = f.viewModel.mId
    // A null userId is sent as an empty string.
    val response = f.viewModel.repository.reqSyncReportUser(mId, userId.orEmpty(), reason)
    when (response) {
        is Result.Success -> {
            val msg = f.viewModel.profileData.value!!.user.userName + "가(이) 신고 되었습니다."
            f.toastInfoIcon(msg)
            ReviewBackStackUpdateMgr.setUserInfo(f.viewModel.profileData.value?.user?.mId, isReportedUser = true)
            f.refreshData()
        }
        is Result.Error -> {
            with(f) { showToastResponseFailure(response) }
        }
        else -> {}
    }
}
