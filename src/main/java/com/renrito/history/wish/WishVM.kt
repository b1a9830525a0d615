/*
 * Gives each wish category one cached stream of paged items, and removes selected wishes.
 * getDataSource builds a category's Pager through createPagedList on first use and keeps its flow
 * in a map until logout empties the map. removeWish reads the two shared selection sets and sends
 * the delete request that matches the label. clearRemoveList resets those sets.
 */
package com.renrito.history.wish

import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.insertFooterItem
import androidx.paging.insertHeaderItem
import app.recent3.coroutineIOCallbackTo
import app.service.ServiceProvider
import app.util5.StringUtils
import app.wish3.ExclusiveWishItem
import app.wish3.TitledWishItem
import app.wish3.WishCategory
import app.wish3.WishItem
import com.renrito.history.wish.data.RemoveWishReq
import com.renrito.history.wish.data.WishResultRes
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map
import wish.source.WishPagingSource

class WishVM : ViewModel(), LifecycleObserver {
    companion object

    /**
     * Keyed by WishCategory constant name, so repeated lookups return the same flow until logout.
     */
    private val pagedListCache: HashMap<String, Flow<PagingData<WishItem>>> =
        HashMap()

    val exceptWishNoList: MutableSet<String> = linkedSetOf()
    /**
     * Entries chosen for deletion; removeWish first strips these from exceptWishNoList, so no
     * entry goes into both lists of a request.
     */
    val removeList: MutableSet<String> = linkedSetOf()
    var currentWishCategoryName: String = WishCategory.PRODUCT.label

    val DISPLAY_WISH_SNACK_BAR: Int = 2000

    val isExclusive = MutableStateFlow(false)

    val isShowSnackBar = MutableSharedFlow<String>()

    /**
     * removeWish never empties removeList itself, so this reset is needed between selections.
     */
    fun clearRemoveList() {
        removeList.clear()
        exceptWishNoList.clear()
    }

    /**
     * The factory reads isExclusive each time it creates a source, so after an invalidation a true
     * value sends "N" and false sends "Y". cachedIn keeps loaded pages in viewModelScope, so a new
     * collector receives them instead of starting over.
     */
    fun createPagedList(url: String) =
        Pager(
            config = PagingConfig(
                pageSize = 20, // 한번에 가져오는 데이터 사이즈
                prefetchDistance = 5, // item boundary에 따른 prefetching distance
                initialLoadSize = 20
            ),
            pagingSourceFactory = { WishPagingSource(url, if (isExclusive.value) "N" else "Y") }
        ).flow
            .map {
                // Every emission gets one header and one footer; the header flag is true only for
                // the product URL.
                it.insertHeaderItem(
                    item = ExclusiveWishItem(
                        WishCategory.values().firstOrNull { it.listUrl == url }?.exclusiveText ?: WishCategory.PRODUCT.emptyText,
                        url == WishCategory.PRODUCT.listUrl
                    )
                ).insertFooterItem(
                    item = TitledWishItem(
                        WishCategory.values().firstOrNull { it.listUrl == url }?.emptyText ?: WishCategory.PRODUCT.emptyText
                    )
                )
            }
            .cachedIn(viewModelScope)

    fun getDataSource(key: String): Flow<PagingData<WishItem>>? {
        var storage = pagedListCache[key]
        if (storage == null) {
            // valueOf throws IllegalArgumentException for a key that is not a constant name; a
            // null or empty URL returns null without caching, so a later call tries again.
            val url = WishCategory.valueOf(key).listUrl
            if (StringUtils.isNotNullEmpty(url)) {
                pagedListCache[key] = createPagedList(url)
                storage = pagedListCache[key]
            } else {
                return null
            }
        }
        return storage
    }

    fun logout() {
        // The next getDataSource call then builds a new Pager instead of reusing pages from the
        // previous session.
        pagedListCache.clear()
        clearRemoveList()
    }

    fun removeWish(
        label: String,
        onSuccess: ((WishResultRes?) -> Unit)? = null,
        onError: ((Throwable) -> Unit)? = null
    ) {
        // The caller's callbacks are passed on as onSuccess and onFailure; a label that matches no
        // category makes the block return null.
        coroutineIOCallbackTo(
            block = {
                exceptWishNoList.removeAll(removeList)
                when (label) {
                    WishCategory.PRODUCT.label -> {
                        ServiceProvider.wish.requestRemoveWish(
                            WishCategory.PRODUCT.deleteUrl,
                            RemoveWishReq(exceptWishNoList.toList(), removeList.toList())
                        )
                    }
                    // This request sends only the removal list, without the excluded numbers.
                    WishCategory.COMPARE_PRICE.label -> {
                        ServiceProvider.wish
                            .requestRemoveComparePriceWish(
                                WishCategory.COMPARE_PRICE.deleteUrl,
                                removeList.toList()
                            )
                    }
                    WishCategory.BRAND.label -> {
                        ServiceProvider.wish.requestRemoveWish(
                            WishCategory.BRAND.deleteUrl,
                            RemoveWishReq(exceptWishNoList.toList(), removeList.toList())
                        )
                    }
                    WishCategory.STORE.label -> {
                        ServiceProvider.wish.requestRemoveWish(
                            WishCategory.STORE.deleteUrl,
                            RemoveWishReq(exceptWishNoList.toList(), removeList.toList())
                        )
                    }
                    else -> null
                }

            },
            onSuccess = {
                onSuccess?.invoke(it)
            },
            onFailure = {
                onError?.invoke(it)
            }
        )
    }
}
