/*
 * Suspending gate for the shopping recommendation request: the view model is called only when the
 * task is enabled, both bottom flags are true and links passes isNotNullEmpty.
 */
package com.renrito.history.recently

import com.renrito.history.recently.data.RecentlyViewedRecommend
import com.renrito.recently.data.req.Links
import app.util5.isNotNullEmpty
/**
 * 최근본상품 쇼핑 상품 추천 정보
 */
internal suspend fun RecentlyViewedRecommendFetcher(taskEnabler: Boolean,
                                                    bottomShopRec: Boolean,
                                                    bottomFrequentlyPurchased: Boolean,
                                                    links: List<Links>,
                                                    viewModel: RecentlyViewedVM): RecentlyViewedRecommend? {
    if(taskEnabler) {
        if(bottomShopRec && bottomFrequentlyPurchased && links.isNotNullEmpty()){
            // links only decides whether to call; getRecentlyViewedRecommend takes no arguments.
            return viewModel.getRecentlyViewedRecommend()
        }
    }else{
        return null
    }
    return null
}
