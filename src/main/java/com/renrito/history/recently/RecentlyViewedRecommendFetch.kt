/*
 * Builds a recommendation request from the most recent locally recorded views and fetches the
 * result from the view model's recommend URL.
 */
package com.renrito.history.recently

import app.recent.RecentDataManager
import app.recent2.dealType
import app.service.ServiceProvider
import com.renrito.history.recently.data.Param
import com.renrito.history.recently.data.RecentlyViewedRecommend
import com.renrito.history.recently.data.RecentlyViewedRecommendReq

class RecentlyViewedRecommendFetch(
    private val viewModel: RecentlyViewedVM
) {
    /**
     * Newest views come first by timeStamp, at most pageSize are kept, and each Param carries a
     * Long dealId (null when dealId is null) plus a deal type derived from mode and type.
     */
    suspend operator fun invoke(): RecentlyViewedRecommend? = RecentDataManager.getInstance().recentData
        .sortedByDescending { it.timeStamp }
        .take(viewModel.pageSize)
        .map { Param(it.dealId?.toLong(), dealType(it.mode, it.type)) }
        .let { ServiceProvider.recentlyViewed.getRecentlyViewedRecommendList(
            url = viewModel.recentlyRecommendApiUrl,
            reqData = RecentlyViewedRecommendReq(it)
        ) }
}
