/*
 * Loads the recently viewed data of the chosen categories. It joins server answers to the four
 * local history stores and publishes the result through recentlyViewedList. getRecentlyData
 * launches collectRecentlyData, which wraps requestRecentlyData in a single-value callbackFlow.
 * The onStart, catch, map and collect steps call the loading, error, mapper and collector helpers,
 * in that order. The wrapper functions turn server responses into rows; they read wishExistsRes
 * for wish flags, so the wish answer must be stored before they run to be reflected. Endpoint URLs
 * and timeouts are read from the app init info once, at construction.
 */
package com.renrito.history.recently

import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.recent.RecentDataManager
import app.recent.RecentStoreManager
import app.recent3.RecentBrandDataManager
import app.recent3.RecentCatalogDataManager
import app.recent3.convertRecentlyDate
import app.recently.model.ListItem2
import app.recently.model.RecentlyData
import app.recently.model.RecentlyKeyword
import app.recently.model.RecentlyViewedGroup
import app.recently.model.TimeStamped
import app.recentsearch.RecentSearchKeywordMgr
import app.service.ServiceProvider
import com.renrito.history.recently.data.Ids
import com.renrito.history.recently.data.Product
import com.renrito.history.recently.data.RecentlyBrand
import com.renrito.history.recently.data.RecentlyStore
import com.renrito.history.recently.data.RecentlyViewedCatalogReq
import com.renrito.history.recently.data.RecentlyViewedCatalogRes
import com.renrito.history.recently.data.RecentlyViewedDeal
import com.renrito.history.recently.data.RecentlyViewedNPDeal
import com.renrito.history.recently.data.RecentlyViewedRecommend
import com.renrito.history.recently.data.RecentlyViewedStoreInfo
import com.renrito.history.recently.data.RecentlyViewedStoreInfoReq
import com.renrito.history.recently.data.RecentlyViewedWishExistsReq
import com.renrito.history.recently.data.RecentlyViewedWishExistsRes
import com.renrito.history.recently.data.RecentlyWithViewedRecommend
import com.renrito.mypage.notice.NoticeResult
import com.renrito.network.ApiWizard
import com.renrito.recently.data.req.Links
import com.renrito.recently.data.req.RecentlyViewedReqData
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import log.Logger

/**
 * State of the recently viewed tab: the selected category, the list shown (as a NoticeResult),
 * the cached recommendations and the wish flags of the viewed items. A load runs the fetchers of
 * RecentlyDataProducer, merges their answers with RecentlyDataMapper and builds the rows with
 * RecentlyDataCollector.
 */
class RecentlyViewedVM : ViewModel(), LifecycleObserver {

    /**
     * Read once, when the ViewModel is created; empty when app init info lacks them.
     */
    private val deliveryListUrl = ApiWizard.getInstance().appInitInfo?.latestView?.visit?.delivery?.listUrl.orEmpty()
    /**
     * Used for the combined store and brand request; stores have no URL of their own here.
     */
    private val brandListUrl = ApiWizard.getInstance().appInitInfo?.latestView?.visit?.brand?.listUrl.orEmpty()
    internal val recentlyRecommendApiUrl = ApiWizard.getInstance().appInitInfo?.latestView?.historyRecomm?.recentlyRecomm?.apiUrl.orEmpty()
    internal val withViewRecommendApiUrl = ApiWizard.getInstance().appInitInfo?.latestView?.historyRecomm?.withViewRecomm?.apiUrl.orEmpty()
    private val wishExistApiUrl = ApiWizard.getInstance().appInitInfo?.latestView?.wish?.exist?.apiUrl.orEmpty()
    private val catalogListUrl = ApiWizard.getInstance().appInitInfo?.latestView?.visit?.catalog?.listUrl.orEmpty()

    /**
     * A missing timeout becomes 0, and withTimeoutOrNull returns null at once for it, so that
     * recommendation is never requested.
     */
    private val recentlyRecommendTimeout: Long = ApiWizard.getInstance().appInitInfo?.latestView?.historyRecomm?.recentlyRecomm?.timeout ?: 0L
    private val withViewRecommendTimeout: Long = ApiWizard.getInstance().appInitInfo?.latestView?.historyRecomm?.withViewRecomm?.timeout ?: 0L

    internal val pageSize = 10
    /**
     * Starts as Loading; being a StateFlow, it gives a new collector only the latest result.
     */
    val recentlyViewedList: MutableStateFlow<NoticeResult<List<ListItem2>>> = MutableStateFlow(NoticeResult.Loading)
    /**
     * Read by every wrapper; while it is null, no row is marked as a wish.
     */
    internal var wishExistsRes: RecentlyViewedWishExistsRes? = null
    /**
     * Holds a Category2 label, not the enum itself. The fragment compares and switches on this
     * string.
     */
    var currentCategoryName: String? = RecentlyViewedFragment.Category2.ALL.label

    /**
     * The fragment's pull-to-refresh clears both of these caches.
     */
    var recommendData: RecentlyViewedRecommend? = null
    var withViewData: RecentlyWithViewedRecommend? = null

    /**
     * Loads the categories asked for: deals and catalogs with includeProduct, stores and brands
     * with includeStore, search keywords with includeKeyword; the recommendations only when all
     * three are set, and wish flags only when logged in.
     */
    fun getRecentlyData(isLogin: Boolean, includeProduct: Boolean, includeStore: Boolean, includeKeyword: Boolean) {
        // Runs in viewModelScope, so a pending load is cancelled when the view model is cleared.
        viewModelScope.launch {
            collectRecentlyData(isLogin, includeProduct, includeStore, includeKeyword)
        }
    }

    /** Runs every fetcher once and hands their answers, in RecentlyDataProducer's order, to onResult. */
    internal suspend fun requestRecentlyData(isLogin: Boolean, includeProduct: Boolean, includeStore: Boolean, includeKeyword: Boolean, onResult: (List<Any>) -> Unit) {
        // first() waits for the first list the producer sends, then cancels the flow, so onResult
        // runs at most once. If the producer closes without sending, first() throws
        // NoSuchElementException, which reaches the catch in collectRecentlyData.
        onResult(callbackFlow { RecentlyDataProducer(isLogin, this@RecentlyViewedVM, includeProduct, includeStore, includeKeyword)(this) }.first())
    }

    /**
     * The collector drops every value, so only the side effects of the on-start step remain.
     */
    internal suspend fun onRecentlyDataLoading() = RecentlyDataOnStart(this)(FlowCollector<List<Any>> {})

    /**
     * As above, only the side effects of the error step remain; nothing is emitted downstream.
     */
    internal suspend fun onRecentlyDataError(throwable: Throwable) = RecentlyDataOnError(this)(FlowCollector<List<Any>> {}, throwable)

    internal suspend fun toRecentlyViewedList(results: List<Any>, includeKeyword: Boolean): RecentlyData {
        var data = RecentlyData()
        // Keeps the last value the mapper emits; if it emits none, an empty RecentlyData is
        // returned.
        RecentlyDataMapper(FlowCollector { data = it }, includeKeyword, this).emit(results)
        return data
    }

    internal suspend fun onRecentlyDataLoaded(data: RecentlyData, includeProduct: Boolean, includeStore: Boolean, includeKeyword: Boolean) =
        RecentlyDataCollector(this, includeProduct, includeStore, includeKeyword).emit(data)

    // Brands that the server knows, in the order of the locally stored brand history
    internal fun brandWrapper(info: RecentlyViewedStoreInfo?): List<RecentlyBrand> {
        val list = ArrayList<RecentlyBrand>()
        for (brand in RecentBrandDataManager.getBrandList()) {
            info?.data?.stores?.firstOrNull { it.key == brand.brandStoreSeqEnc }?.let { store ->
                list.add(
                    RecentlyBrand(
                        brand.brandStoreName,
                        brand.brandStoreSeq,
                        store.key,
                        -1L,
                        store.introduction,
                        store.link,
                        wishExistsRes?.data?.brandStoreList?.firstOrNull { it == brand.brandStoreSeq } != null,
                        brand.timestamp
                    )
                )
            }
        }
        return list
    }

    internal fun catalogWrapper(res: RecentlyViewedCatalogRes?): List<Product> {
        val list = ArrayList<Product>()
        // Example: local catalogSeq values "5" and "9" with only catalog 9 in the answer give one
        // Product, carrying the local timestamp.
        for (catalog in RecentCatalogDataManager.getCatalogList()) {
            // The server id is compared as text against the stored catalogSeq.
            val product = res?.data?.products?.firstOrNull { it?.catalogId.toString() == catalog.catalogSeq } ?: continue
            list.add(
                Product(
                    product.buyingConditionId,
                    product.catalogId,
                    product.catalogName,
                    product.displayPrice,
                    product.imageUrl,
                    product.link,
                    product.lowestPriceProductType,
                    product.mallLogoUrl,
                    product.productName,
                    product.salePriceSuffix,
                    catalog.timestamp,
                    wishExistsRes?.data?.catalogList?.firstOrNull { it == catalog.catalogSeq } != null
                )
            )
        }
        return list
    }

    /**
     * Groups the items by their viewed date, newest first. Items share a group when
     * convertRecentlyDate maps their timestamps to the same date.
     */
    internal fun createRecentlyGroup(list: List<TimeStamped>?): List<RecentlyViewedGroup> {
        // Example: items A at 10:00 day 1, B at 09:00 day 2 and C at 15:00 day 1 give [day 2: B]
        // and [day 1: C, A]. Group order follows the natural ordering of the values
        // convertRecentlyDate returns. A null list gives no groups.
        val groups = ArrayList<RecentlyViewedGroup>()
        list?.forEach { item ->
            groups.firstOrNull { it.date == convertRecentlyDate(item.timeStamp) }?.items?.add(item)
                ?: groups.add(RecentlyViewedGroup(convertRecentlyDate(item.timeStamp), mutableListOf(item)))
        }
        groups.sortByDescending { it.date }
        for (group in groups) {
            group.items?.sortByDescending { it.timeStamp }
        }
        return groups
    }

    internal fun dealWrapper(deal: RecentlyViewedDeal?): List<RecentlyViewedNPDeal> {
        // Copies the local view time and the wish flag into the server's deal objects.
        for (data in RecentDataManager.getInstance().recentData) {
            // Deals in the answer that have no local entry keep the server's fields. The returned
            // order is the server's order, unlike the brand and catalog wrappers, which follow
            // local history.
            val npDeal = deal?.data?.deals?.firstOrNull { it?.dealId == data.dealId } ?: continue
            npDeal.timeStamp = data.timeStamp
            npDeal.isWish = wishExistsRes?.data?.productList?.firstOrNull { it == data.dealId } != null
        }
        Logger.d("recently viewed deal >>>>> " + deal?.data?.deals)
        val deals = deal?.data?.deals?.filterNotNull() ?: return emptyList()
        // Deals the server could not index are left out
        return deals.filter { deal.data?.failedToInDocument?.contains(it.dealId) != true }
    }

    /**
     * Stores and brands go in one request, stores first.
     */
    internal suspend fun getBrandAndStoreInfo(storeReqs: List<RecentlyViewedStoreInfoReq>, brandReqs: List<RecentlyViewedStoreInfoReq>): RecentlyViewedStoreInfo? =
        ServiceProvider.recentlyViewed.getRecentlyViewedStoreAndBrandInfoList(brandListUrl, storeReqs + brandReqs)

    internal suspend fun getRecentlyViewedCatalogInfo(ids: List<Ids>): RecentlyViewedCatalogRes? =
        ServiceProvider.recentlyViewed.getRecentlyViewedCatalogInfoList(catalogListUrl, RecentlyViewedCatalogReq(ids, 60))

    internal suspend fun getRecentlyViewedDealInfo(links: List<Links>): RecentlyViewedDeal? =
        ServiceProvider.recentlyViewed.getRecentlyViewedDealInfoList(deliveryListUrl, RecentlyViewedReqData(links, "android"))

    /** Failures and timeouts both end as null, so a slow recommendation never blocks the list. */
    internal suspend fun getRecentlyViewedRecommend(): RecentlyViewedRecommend? =
        runCatching { withTimeoutOrNull(recentlyRecommendTimeout) { RecentlyViewedRecommendFetch(this@RecentlyViewedVM)() } }.getOrNull()

    internal suspend fun getRecentlyWithViewedRecommend(): RecentlyWithViewedRecommend? =
        runCatching { withTimeoutOrNull(withViewRecommendTimeout) { RecentlyWithViewedRecommendFetch(this@RecentlyViewedVM)() } }.getOrNull()

    /**
     * Collects the ids of all four local histories, dropping nulls, and asks for their wish state
     * in one request.
     */
    internal suspend fun getWishData(): RecentlyViewedWishExistsRes? {
        val dealIds = RecentDataManager.getInstance().recentData.mapNotNull { it.dealId }
        // The encoded partner id, which storeWrapper compares against store.key.
        val storeIds = RecentStoreManager.getInstance().getList().values.mapNotNull { it.partnerIdEnc }
        // The plain brandStoreSeq, which brandWrapper compares against.
        val brandIds = RecentBrandDataManager.getBrandList().mapNotNull { it.brandStoreSeq }
        val catalogIds = RecentCatalogDataManager.getCatalogList().mapNotNull { it.catalogSeq }
        return ServiceProvider.recentlyViewed.getWishList(wishExistApiUrl, RecentlyViewedWishExistsReq(dealIds, storeIds, brandIds, catalogIds))
    }

    /**
     * Keeps the keyword manager's order; no grouping or wish flag applies to keywords.
     */
    internal suspend fun keywordWrapper(): List<RecentlyKeyword> =
        RecentSearchKeywordMgr.getRecentKeywordList().map { RecentlyKeyword(it.keyword, it.date, it.timeStamp) }

    /**
     * Follows the iteration order of the store manager's map. Stores missing from the answer, and
     * entries without a timestamp, are skipped.
     */
    internal fun storeWrapper(info: RecentlyViewedStoreInfo?): List<RecentlyStore> {
        val list = ArrayList<RecentlyStore>()
        RecentStoreManager.getInstance().getList().values.forEach { storeData ->
            info?.data?.stores?.firstOrNull { it.key == storeData.partnerIdEnc }?.let { store ->
                if (storeData.timestamp != null) {
                    list.add(
                        RecentlyStore(
                            store.key,
                            -1L,
                            store.introduction,
                            store.link,
                            wishExistsRes?.data?.partnerStoreList?.firstOrNull { it == store.key } != null,
                            storeData.timestamp
                        )
                    )
                }
            }
        }
        return list
    }
}

// Loads the recently viewed data of the requested categories and hands the result back to the view model.
suspend fun RecentlyViewedVM.collectRecentlyData(isLogin: Boolean, includeProduct: Boolean, includeStore: Boolean, includeKeyword: Boolean) {
	// requestRecentlyData suspends inside the producer block, and awaitClose keeps the channel
	// open until the callback closes it. catch covers only the steps above it, so an exception in
	// map or collect is not handled here. After an error nothing is emitted, and
	// onRecentlyDataLoaded is not called.
	callbackFlow {
		requestRecentlyData(isLogin, includeProduct, includeStore, includeKeyword) { recentlyData ->
			trySend(recentlyData)
			// Closing right after the single send ends the flow, so collect runs at most once per
			// load.
			close()
		}
		awaitClose()
	}.onStart { onRecentlyDataLoading() }
		.catch { throwable -> onRecentlyDataError(throwable) }
		.map { recentlyData -> toRecentlyViewedList(recentlyData, includeKeyword) }
		.collect { recentlyViewedList ->
			onRecentlyDataLoaded(recentlyViewedList, includeProduct, includeStore, includeKeyword)
		}
}
