/*
 * Runs the ban or unban request inside the view model's visibleOnLoading block.
 */
package com.renrito.review3.home

/** 사용자 차단 API */
internal suspend fun DoBanUserContinuation(f: Review3ChannelHomeFragment, isBan: Boolean) {
    f.viewModel.visibleOnLoading {
        DoBanUserResultContinuation(f, isBan)
    }
}
