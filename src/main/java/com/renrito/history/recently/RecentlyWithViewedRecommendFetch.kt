/*
 * Sends the same request as the recommend fetch, built from the most recent local views, to the
 * with-view recommend URL, and returns the combined result.
 */
package com.renrito.history.recently

import app.recent.RecentDataManager
import app.recent2.dealType
import app.service.ServiceProvider
import com.renrito.history.recently.data.Param
import com.renrito.history.recently.data.RecentlyViewedRecommendReq
import com.renrito.history.recently.data.RecentlyWithViewedRecommend

class RecentlyWithViewedRecommendFetch(
    private val viewModel: RecentlyViewedVM
) {
    /**
     * Views are sorted newest first, cut to pageSize, and each is mapped to a Param of its Long
     * dealId (null if absent) and a deal type built from mode and type.
     */
    suspend operator fun invoke(): RecentlyWithViewedRecommend? = RecentDataManager.getInstance().recentData
        .sortedByDescending { it.timeStamp }
        .take(viewModel.pageSize)
        .map { Param(it.dealId?.toLong(), dealType(it.mode, it.type)) }
        .let { ServiceProvider.recentlyViewed.getRecentlyWithViewedRecommendList(
            url = viewModel.withViewRecommendApiUrl,
            reqData = RecentlyViewedRecommendReq(it)
        ) }
}
