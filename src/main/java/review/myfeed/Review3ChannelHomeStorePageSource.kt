/*
 * Loads the selected store's deals page by page and turns each response into feed rows. On a
 * refresh it also rebuilds the sticky header and category tree on the view model when no category
 * filter is active, and puts divider, spacer and title rows ahead of the deals. Pages are numbered
 * from 1 and hold 20 deals, and a page with fewer ends paging. A failed load yields a placeholder
 * row on refresh and an empty final page otherwise.
 */
package review.myfeed

import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.review.list.ReviewCategoryItem
import com.renrito.review3.common.ReviewRepository
import com.renrito.review3.home.store.model.Review3StoreCategory
import com.renrito.review3.modifyprofile.store.model.Review3SearchStore
import network2.Result

class Review3ChannelHomeStorePageSource(
    private val repository: ReviewRepository,
    private val viewModel: ReviewMyFeedViewModel
) : PagingSource<Int, ReviewStoreItem>() {

    /**
     * No anchor-based key is computed, because load ignores the key of a Refresh and always starts
     * it at page 1.
     */
    override fun getRefreshKey(state: PagingState<Int, ReviewStoreItem>): Int? {
        return null
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, ReviewStoreItem> {
        // Appends use the nextKey of the page before, or 1 if it is missing; for example, the load
        // after a full first page gets key 2.
        val nextKeyPage = if (params !is LoadParams.Refresh) params.key ?: 1 else 1

        // checks whether a valid category is selected to filter results.
        val selectedCategory = viewModel.storeCategories.currentStoreInfo?.let { currentStore ->
            // only when the current store is the selected one
            if (Review3SearchStore.DIFF.areItemsTheSame(viewModel.selectedStore, currentStore)) {
                // Extract from its currently active category context
                val category = viewModel.storeCategories.currentCategory
                // -99 is the "all" category and means no filter.
                category?.run { if (category.category.code != -99) category.category.code else null }
            } else null
        }

        // load store products
        val response = repository.reqSyncStoreProductsInfo(
            viewModel.selectedStore, nextKeyPage, selectedCategory
        )

        return when (response) {
            // always load products to the Category Products section when result success.
            is Result.Success -> {
                // Rows of this page in display order: header rows on refresh, then deals or the
                // empty-state row, then possibly a load-more row.
                val result = mutableListOf<ReviewStoreItem>()
                val data = response.resultData

                // update only on refresh.
                if (params is LoadParams.Refresh) {
                    // 브랜드에 해당한다면 brandSeq에 할당.
                    if (data.store.type == "BRAND") viewModel.selectedStore.brandSeq = data.store.id
                    /**
                     * if chosen category is available, it is not required to reset sticky view items.
                     * when no category is chosen, the sticky view items are rebuilt from the response.
                     */
                    if (selectedCategory == null) {
                        // The header is flagged as single-store when the view model's store list
                        // holds exactly one entry.
                        val storeInfo = viewModel.selectedStore
                        val info = data.store.categories
                        val items =
                            mutableListOf<ReviewStoreItem>(
                                ReviewStoreItem.StoreHeaderItem(
                                    storeInfo, viewModel.storeList.size == 1
                                )
                            )
                        // mutableMapOf keeps insertion order, so the selected entry with code -99
                        // and no children comes first, followed by each top-level category in
                        // response order.
                        val categoryMap =
                            mutableMapOf<ReviewCategoryItem, List<ReviewCategoryItem>>().apply {
                                val key = ReviewCategoryItem(
                                    Review3StoreCategory(-99, "\uc804\uccb4"), true
                                )
                                this[key] = emptyList()
                            }

                        info.forEach {
                            // Top-level categories get level 1 and their children level 2.
                            val middle = ReviewCategoryItem(it, false, 1)
                            val subItems = it.middleCategories.map { sub ->
                                ReviewCategoryItem(sub, false, 2)
                            }.toMutableList()
                            // Each top-level category also gets a child that carries its own code,
                            // so its child list is never empty.
                            val allItem = ReviewCategoryItem(
                                Review3StoreCategory(it.code, "\uc804\uccb4"),
                                false, 2
                            )
                            // Both branches leave allItem at index 0; a category without middle
                            // categories ends up with allItem as its only child.
                            when (subItems.isEmpty()) {
                                true -> subItems.add(allItem)
                                false -> subItems.add(0, allItem)
                            }
                            categoryMap[middle] = subItems
                        }

                        items.add(ReviewStoreItem.CategoryItem2(storeInfo, categoryMap))
                        // Sticky items are replaced only here, so a refresh with a category filter
                        // keeps the header and category tree already set.
                        viewModel.setStickyViewItems(items)
                    }

                    // Header rows are added only on refresh, so later pages hold only deals and
                    // status rows.
                    result.add(ReviewStoreItem.DividerItem)
                    result.add(ReviewStoreItem.SpacerItem)
                    result.add(ReviewStoreItem.TitleItem(data.title, data.totalCount))
                }

                when (data.deals.isNotEmpty()) {
                    true -> data.deals.map { ReviewStoreItem.DealItem(it) }.also {
                        result.addAll(it)
                        // Counts the deals shown so far as this page plus 20 per earlier page.
                        // Page 1 with 12 deals: 12 > 5 and 12 < 20, so a LoadMoreItem follows.
                        // Page 1 with 4 deals gets none. Page 3 with 3 deals: 3 + 40 = 43, so it
                        // gets one.
                        if (it.size + (nextKeyPage - 1) * 20 > 5) {
                            if (it.size < 20) result.add(ReviewStoreItem.LoadMoreItem)
                        }
                    }
                    // A later page can also come back empty, for example after exactly 20 deals on
                    // page 1, and it then shows this row too.
                    false -> result.add(ReviewStoreItem.EmptyStateItem)
                }

                // nextKey is set only after a full 20-deal page, and prevKey is always null, so
                // the list only grows forward.
                LoadResult.Page(
                    data = result.toList(),
                    prevKey = null,
                    nextKey = if (data.deals.size < 20) null else nextKeyPage + 1
                )
            }
            is Result.Error -> {
                // If the error occurred at the initial stage of the paging source.
                when (params) {
                    is LoadParams.Refresh -> LoadResult.Page(
                        listOf(ReviewStoreItem.PlaceholderItem), null, null
                    )
                    else -> LoadResult.Page(emptyList(), null, null)
                }
            }
            else -> LoadResult.Page(emptyList(), null, null)
        }
    }
}
