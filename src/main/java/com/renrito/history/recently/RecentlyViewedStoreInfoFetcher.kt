/*
 * Suspending gate for the store and brand lookup: null when disabled, otherwise the view model is
 * called if either request list passes isNotNullEmpty.
 */
package com.renrito.history.recently

import com.renrito.history.recently.data.RecentlyViewedStoreInfo
import com.renrito.history.recently.data.RecentlyViewedStoreInfoReq
import app.util5.isNotNullEmpty
/**
 * (상품)이 속한 매장(브랜드) 조회
 */
internal suspend fun RecentlyViewedStoreInfoFetcher(taskEnabler: Boolean,
                                                    storeInfoReqs: List<RecentlyViewedStoreInfoReq>,
                                                    storeInfoReqsExtra: List<RecentlyViewedStoreInfoReq>,
                                                    viewModel: RecentlyViewedVM): RecentlyViewedStoreInfo? {
    if(taskEnabler) {
        // Either list alone is enough, and both are passed through, so the view model may get one
        // list that did not pass the check.
        if(storeInfoReqs.isNotNullEmpty() || storeInfoReqsExtra.isNotNullEmpty()){
            return  viewModel.getBrandAndStoreInfo(storeInfoReqs, storeInfoReqsExtra)
        }
    }else{
        return null
    }
    return null
}
