package com.renrito.review3.detail

// 신고/차단 성공 후 UI 갱신 액션
internal class BanUserUpdateAction(
    private val fragment: Review3FeedDetailFragment,
) : () -> Unit {
    /**
     * Always passes isBanned true; the action carries no state of its own.
     */
    override fun invoke() = fragment.updateUiProfileForBanAndReportUser(isBannedUser = true)
}
