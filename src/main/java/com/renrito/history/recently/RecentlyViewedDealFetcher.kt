/*
 * Suspending gate for the view model's deal-status lookup: null unless taskEnabler is true and
 * links passes isNotNullEmpty, otherwise links goes to getRecentlyViewedDealInfo unchanged.
 */
package com.renrito.history.recently

import com.renrito.history.recently.data.RecentlyViewedDeal
import com.renrito.recently.data.req.Links
import app.util5.isNotNullEmpty
/**
 * 최근본상품 상태 조회
 */
internal suspend fun RecentlyViewedDealFetcher(taskEnabler: Boolean,
                                               links: List<Links>,
                                               viewModel: RecentlyViewedVM): RecentlyViewedDeal? {
    if(!taskEnabler) return null
    if(!links.isNotNullEmpty()) return null
    return viewModel.getRecentlyViewedDealInfo(links)
}
