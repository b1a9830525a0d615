/*
 * Maps a progress flag onto a view holder's feed profile progress indicator, where true shows it
 * and false hides it.
 */
package com.renrito.review3.detail

import com.renrito.review3.common.ui.Review3FeedIndividualNetStateUiI
import com.renrito.review3.common.ui.feed.Review3FeedListItemForViewPagerMediaTypeVH

// 프로필 로드 진행 상태 토글
internal class ProfileProgressToggle(
    private val vh: Review3FeedListItemForViewPagerMediaTypeVH?,
) : (Boolean) -> Unit {
    override fun invoke(isProgress: Boolean) {
        if (isProgress) {
            // A null vh or null individualNetStateUi makes either branch a no-op.
            vh?.individualNetStateUi?.showFeedProfileProgress()
        } else {
            vh?.individualNetStateUi?.hideFeedProfileProgress()
        }
    }
}
