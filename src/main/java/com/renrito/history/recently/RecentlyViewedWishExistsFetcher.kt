/*
 * Suspending gate for the wish-status lookup: an enabled task plus any of four lists passing
 * isNotNullEmpty triggers getWishData, otherwise wishExistsRes is cleared and null returned.
 */
package com.renrito.history.recently

import com.renrito.history.recently.data.Ids
import com.renrito.history.recently.data.RecentlyViewedStoreInfoReq
import com.renrito.history.recently.data.RecentlyViewedWishExistsRes
import com.renrito.recently.data.req.Links
import app.util5.isNotNullEmpty
/**
 * 최근 본 상품 찜여부
 */
internal suspend fun RecentlyViewedWishExistsFetcher(taskEnabler: Boolean,
                                                     links: List<Links>,
                                                     ids: List<Ids>,
                                                     storeInfoReqs: List<RecentlyViewedStoreInfoReq>,
                                                     storeInfoReqsExtra: List<RecentlyViewedStoreInfoReq>,
                                                     viewModel: RecentlyViewedVM): RecentlyViewedWishExistsRes? {
    // Unlike the sibling fetchers, the disabled case falls through to the reset below instead of
    // returning at once.
    if(taskEnabler) {
        if(links.isNotNullEmpty() || ids.isNotNullEmpty() || storeInfoReqs.isNotNullEmpty() || storeInfoReqsExtra.isNotNullEmpty()){
            // The four lists only decide whether to fetch; getWishData receives none of them, and
            // this path does not write wishExistsRes here.
            return  viewModel.getWishData()
        }
    }
    // disabled or nothing to look up: clear the cached result
    viewModel.wishExistsRes = null
    return null
}
