/*
 * Runs the report request for userId and reason inside visibleOnLoading.
 */
package com.renrito.review3.home

/** 사용자 신고 API */
internal suspend fun DoReportUserContinuation(f: Review3ChannelHomeFragment, userId: String?, reason: String) {
    f.viewModel.visibleOnLoading {
        DoReportUserResultContinuation(f, userId, reason)
    }
}
