/*
 * Loads wish-list items page by page for the Paging library, picking one of four service calls by
 * listUrl and turning each response type into a page. A cursor, lastWishNo, is kept across loads:
 * each successful page stores the wishNo of its last item, and the next request sends it.
 * getRefreshKey records how many items were loaded, so the first load after a refresh can ask for
 * that many at once. Thrown exceptions and unmatched responses become LoadResult.Error.
 */
package wish.source

import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.service.ServiceProvider
import app.util5.StringUtils
import app.wish3.WishCategory
import app.wish3.WishItem
import com.renrito.history.wish.data.WishBrandList
import com.renrito.history.wish.data.WishCatalogData
import com.renrito.history.wish.data.WishDataReq
import com.renrito.history.wish.data.WishDeal
import com.renrito.history.wish.data.WishStore

/**
 * isSoldOutDisplay is sent only with the PRODUCT request.
 */
class WishPagingSource(private val listUrl: String? = null, private val isSoldOutDisplay: String = "N") : PagingSource<Int, WishItem>() {
    /**
     * Cursor sent by the PRODUCT, COMPARE_PRICE and STORE requests; BRAND uses the page number
     * instead. Starts at 0 and becomes 0 again when a page has no items.
     */
    private var lastWishNo: Long = 0
    /**
     * Set by getRefreshKey and cleared only when load reaches the final error.
     */
    private var itemCount: Int? = null

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, WishItem> {
        // Paging passes null on the first load. Keys count up from 1, and prevKey is always null,
        // so paging only moves forward.
        val page = params.key ?: 1
        // After a refresh, reload as many items as were shown before (at least 20), except in remove mode
        val limit: Int? = if ((itemCount ?: 0) >= 20 && !removeMode) {
            // Example: 45 items shown before the refresh gives a limit of 45, while 12 items gives
            // 20.
            itemCount
        } else {
            20
        }
        // runCatching sends thrown service exceptions to onFailure. Each onSuccess branch returns
        // directly, so the code after this chain runs only for a response of none of the four
        // handled types, such as Unit from the else branch.
        kotlin.runCatching {
            when (listUrl) {
                WishCategory.PRODUCT.listUrl -> {
                    ServiceProvider.wish.getWishDealList(
                            listUrl,
                            mapOf(
                                    "isSoldOutDisplay" to isSoldOutDisplay,
                                    "lastWishNo" to lastWishNo.toString(),
                                    "limit" to limit.toString(),
                            )
                    )
                }
                WishCategory.COMPARE_PRICE.listUrl -> {
                    ServiceProvider.wish.getWishCatalogList(
                            listUrl,
                            mapOf(
                                    "lastWishNo" to lastWishNo.toString(),
                                    "limit" to limit.toString(),
                            )
                    )
                }
                WishCategory.STORE.listUrl -> ServiceProvider.wish.getWishStoreList(
                        listUrl,
                        WishDataReq(limit = limit
                                ?: 20, page = null, lastSeq = lastWishNo))
                WishCategory.BRAND.listUrl -> ServiceProvider.wish.getWishBrandList(
                        listUrl,
                        WishDataReq(limit = limit
                                ?: 20, page = page))
                else -> Unit
            }
        }.onSuccess { response ->
            when (response) {
                is WishDeal -> {
                    // The cursor comes from the last unfiltered item, so items dropped by the link
                    // filter still move it forward.
                    lastWishNo = response.data?.list?.lastOrNull()?.wishNo ?: 0
                    val data = response.data?.list?.filter { it.link != null } ?: listOf()
                    // Only an explicit lastPage == false continues here. The catalog branch below
                    // continues unless lastPage is explicitly true or the page is empty.
                    val nextKey = if (response.data?.lastPage == false) page + 1 else null
                    return LoadResult.Page(
                            data = data,
                            prevKey = null,
                            nextKey = nextKey
                    )
                }
                is WishCatalogData -> {
                    lastWishNo = response.data?.list?.lastOrNull()?.wishNo ?: 0
                    val data = response.data?.list?.filter { it.link != null } ?: listOf()
                    val nextKey = if (response.data?.lastPage == true || response.data?.list.isNullOrEmpty()) null else page + 1
                    return LoadResult.Page(
                            data = data,
                            prevKey = null,
                            nextKey = nextKey
                    )
                }
                is WishStore -> {
                    lastWishNo = response.data?.list?.lastOrNull()?.wishNo ?: 0
                    // Store entries also need a non-empty link label to be shown.
                    val data = response.data?.list?.filter { it.link != null && StringUtils.isNotNullEmpty(it.link?.label) } ?: listOf()
                    val totalCount = response.data?.totalCount ?: 0
                    // Example with totalCount 45 and limit 20: page 1 gives 45 > 20, so the next
                    // key is 2. Page 2 gives 45 > 40, so it is 3. Page 3 gives 45 > 60, which is
                    // false, so paging stops. After a refresh, limit may be the remembered count
                    // instead of 20.
                    val nextKey = if (totalCount > (limit ?: 20) * page) {
                        page + 1
                    } else {
                        null
                    }
                    return LoadResult.Page(
                            data = data,
                            prevKey = null,
                            nextKey = nextKey
                    )
                }
                is WishBrandList -> {
                    lastWishNo = response.data?.list?.lastOrNull()?.wishNo ?: 0
                    // Brand entries are kept only when dispYn is "Y", a link exists and
                    // brandStoreName is non-empty.
                    val data = response.data?.list?.filter { it.dispYn == "Y" && it.link != null && StringUtils.isNotNullEmpty(it.brandStoreName) } ?: listOf()

                    // This compares the server's reported page, not the local key. Missing paging
                    // values default to 1, which ends paging.
                    val nextKey = if ((response.data?.paging?.totalPage
                                    ?: 1) > (response.data?.paging?.page ?: 1)
                    ) {
                        page + 1
                    } else {
                        null
                    }
                    return LoadResult.Page(
                            data = data,
                            prevKey = null,
                            nextKey = nextKey
                    )
                }
            }
        }.onFailure {
            return LoadResult.Error(it)
        }
        // Clears the remembered count so the next load asks for 20.
        itemCount = null
        return LoadResult.Error(Throwable("WishDataSource error!"))
    }

    override fun getRefreshKey(state: PagingState<Int, WishItem>): Int? {
        if (state.pages.isNotEmpty()) {
            // Adds up the items across every loaded page. With no pages, the previous count is
            // kept.
            itemCount = state.pages.sumBy { page -> page.data.size }
        }
        // Returning null makes every refresh start again from key 1.
        return null
    }

    companion object {
        /**
         * A single flag shared by all instances. While it is true, the remembered count is ignored
         * and each load asks for 20 items.
         */
        var removeMode: Boolean = false
    }

}
