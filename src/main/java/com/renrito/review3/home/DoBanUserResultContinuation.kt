/*
 * Sends the ban or unban request for the profile user. On success it updates the shared back-stack
 * info, shows a toast and updates the local user before refreshing. Errors show a failure toast,
 * and other results are ignored.
 */
package com.renrito.review3.home

import com.renrito.review3.common.ReviewBackStackUpdateMgr
import network2.Result
import toast.toastCheckIcon

/** 사용자 차단 API */
internal suspend fun DoBanUserResultContinuation(f: Review3ChannelHomeFragment, isBan: Boolean) {
    // Requires profileData to be loaded, since the !! throws otherwise.
    val response = f.viewModel.repository.reqSyncBanUser(f.viewModel.profileData.value!!.user.mId, isBan)
    when (response) {
        is Result.Success -> {
            ReviewBackStackUpdateMgr.setUserInfo(f.viewModel.profileData.value?.user?.mId, isBanned = isBan)
            val msg = StringBuilder().append(f.viewModel.profileData.value!!.user.userName).apply {
                if (isBan) {
                    append("가(이) 차단 되었습니다.")
                } else {
                    append("가(이) 차단 해제 되었습니다.")
                }
            }.toString()
            f.toastCheckIcon(msg)

            f.viewModel.profileData.value?.user?.apply {
                // Keeps the cached user in step with the server before refreshData runs.
                isBanned = isBan
            }

            f.refreshData()
        }
        is Result.Error -> {
            with(f) { showToastResponseFailure(response) }
        }
        else -> {}
    }

}
