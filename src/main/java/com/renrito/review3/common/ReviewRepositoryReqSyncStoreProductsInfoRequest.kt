package com.renrito.review3.common

import com.renrito.review3.home.store.model.Review3SearchProductsInfo
import com.renrito.review3.modifyprofile.store.model.Review3SearchStore

// Fills the URL template's placeholders and appends the paging query.
internal suspend fun String.reqSyncStoreProductsInfoRequest(
    storeItem: Review3SearchStore,
    listType: String,
    categoryCode: Int?,
    repository: ReviewRepository,
    page: Int,
    pageSize: Int
) = repository.api.getSearchStoreProductsInfo(
    this.replace("{storeId}", storeItem.key)
        .replace("{storeType}", storeItem.type.name)
        .replace("{listType}", listType)
        .replace("{categoryCode}", categoryCode?.toString() ?: "")
            +
            "&page=$page" +
            "&perPage=$pageSize"
)
