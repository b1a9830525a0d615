package com.renrito.review3.common

import com.renrito.review3.modifyprofile.store.model.Review3SearchStore

/**
 * Implemented by the screen that receives the store chosen from search results.
 */
interface Review3ProfileStoreItemClickHandlerI {

    /**
     * 매장 검색 결과 매장 선택
     *
     * @param item 선택한 매장 정보
     */
    fun onClickStoreItem(item: Review3SearchStore)
}
