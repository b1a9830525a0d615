/*
 * Suspending gate for the related-item recommendation request, built like the shopping
 * recommendation fetcher: an enabled task, both bottom flags true and links passing isNotNullEmpty
 * are all required.
 */
package com.renrito.history.recently

import com.renrito.history.recently.data.RecentlyWithViewedRecommend
import com.renrito.recently.data.req.Links
import app.util5.isNotNullEmpty
/**
 * 최근본상품 연관상품 추천 정보
 */
internal suspend fun RecentlyWithViewedRecommendFetcher(taskEnabler: Boolean,
                                                        bottomShopRec: Boolean,
                                                        bottomFrequentlyPurchased: Boolean,
                                                        links: List<Links>,
                                                        viewModel: RecentlyViewedVM): RecentlyWithViewedRecommend? {
    if(taskEnabler) {
        if(bottomShopRec && bottomFrequentlyPurchased && links.isNotNullEmpty()){
            // links only gates the call; getRecentlyWithViewedRecommend takes no arguments, and a
            // false bottom flag returns null just like a disabled task.
            return viewModel.getRecentlyWithViewedRecommend()
        }
    }else{
        return null
    }
    return null
}
