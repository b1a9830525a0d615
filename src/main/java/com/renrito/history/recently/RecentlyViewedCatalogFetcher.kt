/*
 * Suspending gate in front of the view model's catalog lookup: it returns null without calling it
 * when the task is disabled or ids fails isNotNullEmpty.
 */
package com.renrito.history.recently

import com.renrito.history.recently.data.Ids
import com.renrito.history.recently.data.RecentlyViewedCatalogRes
import app.util5.isNotNullEmpty
/**
 * 카탈로그 목록 조회
 */
internal suspend fun RecentlyViewedCatalogFetcher(taskEnabler: Boolean,
                                                  ids: List<Ids>,
                                                  viewModel: RecentlyViewedVM): RecentlyViewedCatalogRes? {
    if(!taskEnabler) return null
    if(!ids.isNotNullEmpty()) return null
    return viewModel.getRecentlyViewedCatalogInfo(ids)
}
