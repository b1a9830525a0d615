/*
 * Builds the category list's paging flow and stores it in the view model. The page size comes from
 * the category type, each new paging source is a fresh CategoryListPageSource built from the view
 * model's info and network events, and the flow is passed through PagingDataFlowMapper and cached
 * in viewModelScope.
 */
package com.renrito.category.npcategorylist.ui.common

import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import category.list.builder.CategoryListPageSource

class CategoryItemsPagingCoroutine(val viewModel: NpCategoryListViewModel) {

    fun load() {
        // Any exception here is dropped, so _categoryPagingFlow keeps whatever value it held
        // before.
        try {
            /**
             * cache paging data
             */
            viewModel._categoryPagingFlow = PagingDataFlowMapper(Pager(config = PagingConfig(
                pageSize = viewModel.getPerPageCount(viewModel.categoryBaseInfo.type),
                prefetchDistance = 5
            ), initialKey = null, pagingSourceFactory = {
                CategoryListPageSource(
                    viewModel.categoryBaseInfo,
                    viewModel.categoryStateInfo,
                    viewModel.initNetworkEvent,
                    viewModel.pagingNetworkEvent
                )
            }).flow,
                viewModel)
                    .cachedIn(viewModel.viewModelScope)
        } catch (e: Exception) {

        }
    }
}
