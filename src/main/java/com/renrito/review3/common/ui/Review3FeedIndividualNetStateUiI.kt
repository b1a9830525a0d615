package com.renrito.review3.common.ui

/**
 * Each feed action has its own show/hide pair, so one action's progress can show independently of
 * the others.
 */
interface Review3FeedIndividualNetStateUiI {
    // 전체 피드 진행 상태
    fun showFullFeedProgress()

    fun hideFullFeedProgress()

    // 도움돼요 진행 상태
    fun showFeedHelpfulProgress()

    fun hideFeedHelpfulProgress()

    // 답글 진행 상태
    fun showFeedReplyProgress()

    fun hideFeedReplyProgress()

    // 관심 진행 상태
    fun showFeedWishProgress()

    fun hideFeedWishProgress()

    // 프로필 진행 상태
    fun showFeedProfileProgress()

    fun hideFeedProfileProgress()

}
