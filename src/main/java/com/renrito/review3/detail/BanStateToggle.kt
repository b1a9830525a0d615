package com.renrito.review3.detail

// 차단 상태 UI 토글
internal class BanStateToggle(
    private val fragment: Review3FeedDetailFragment,
) : (Boolean) -> Unit {
    /**
     * The incoming flag drives the profile UI's banned state.
     */
    override fun invoke(isBanned: Boolean) = fragment.updateUiProfileForBanAndReportUser(isBannedUser = isBanned)
}
