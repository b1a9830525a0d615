/*
 * Builds the recently viewed screen by reading the locally kept deal, store, brand, catalog and
 * keyword history, asking the server for current details and wish status, and merging both into
 * typed items. getRecentlyData is the single entry point and runs in viewModelScope. It may
 * refresh wishExistsRes first, because every wrapper reads that field to set each item's wish
 * flag. The wrappers then keep only the history entries the server answered for, and
 * createRecentlyGroup buckets them by day before recentlyViewedList is set. The two recommendation
 * responses go into plain fields rather than the flow, so observers should read them after a
 * Success arrives.
 */
package com.renrito.history.recently

import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.renrito.history.recently.data.Product
import com.renrito.history.recently.data.RecentlyBrand
import com.renrito.history.recently.data.RecentlyStore
import com.renrito.history.recently.data.RecentlyViewedCatalogReq
import com.renrito.history.recently.data.RecentlyViewedCatalogRes
import com.renrito.history.recently.data.RecentlyViewedDeal
import com.renrito.history.recently.data.RecentlyViewedNPDeal
import com.renrito.history.recently.data.RecentlyViewedRecommend
import com.renrito.history.recently.data.RecentlyViewedStoreInfo
import com.renrito.history.recently.data.RecentlyViewedWishExistsReq
import com.renrito.history.recently.data.RecentlyViewedWishExistsRes
import com.renrito.history.recently.data.RecentlyWithViewedRecommend
import com.renrito.mypage.notice.NoticeResult
import com.renrito.network.ApiWizard
import com.renrito.recently.data.req.RecentlyViewedReqData
import keyword.RecentKeywordStore
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import log.Logger as AppLogger
import app.recently.model.ListItem2
import model.RecentKeywordItem
import model.RecentlyGroup
import model.RecentlyItem
import recent.RecentDealManager
import app.recent.RecentStoreManager
import repository.Repositories
import storage.RecentBrandStorage
import storage.RecentCatalogStorage
import storage.convertRecentlyDate

class RecentlyViewedVM : ViewModel(), LifecycleObserver {

    /**
     * Each URL is read once when the view model is created, and a missing init value becomes an
     * empty string.
     */
    private val deliveryListUrl = ApiWizard.getInstance().appInitInfo?.latestView?.visit?.delivery?.listUrl.orEmpty()
    private val brandListUrl = ApiWizard.getInstance().appInitInfo?.latestView?.visit?.brand?.listUrl.orEmpty()
    internal val recentlyRecommendApiUrl = ApiWizard.getInstance().appInitInfo?.latestView?.historyRecomm?.recentlyRecomm?.apiUrl.orEmpty()
    internal val withViewRecommendApiUrl = ApiWizard.getInstance().appInitInfo?.latestView?.historyRecomm?.withViewRecomm?.apiUrl.orEmpty()
    private val wishExistApiUrl = ApiWizard.getInstance().appInitInfo?.latestView?.wish?.exist?.apiUrl.orEmpty()
    private val catalogListUrl = ApiWizard.getInstance().appInitInfo?.latestView?.visit?.catalog?.listUrl.orEmpty()

    /**
     * Timeouts are in milliseconds for withTimeoutOrNull; when the init value is missing it falls
     * back to 0, and a non-positive timeout makes the recommendation call return null at once.
     */
    private val recentlyRecommendTimeout: Long = ApiWizard.getInstance().appInitInfo?.latestView?.historyRecomm?.recentlyRecomm?.timeout ?: 0L
    private val withViewRecommendTimeout: Long = ApiWizard.getInstance().appInitInfo?.latestView?.historyRecomm?.withViewRecomm?.timeout ?: 0L

    internal val pageSize = 10
    /**
     * Starts as Loading, and getRecentlyData only ever replaces it with Loading or Success.
     */
    val recentlyViewedList: MutableStateFlow<NoticeResult<List<ListItem2>>> = MutableStateFlow(NoticeResult.Loading)
    /**
     * Shared by all wrappers; when fetchDetail is false the previous response is reused, and while
     * it is null every wish flag comes out false.
     */
    internal var wishExistsRes: RecentlyViewedWishExistsRes? = null
    var currentCategoryName = RecentlyViewedFragment.Category2.ALL.label

    var recommendData: RecentlyViewedRecommend? = null
    var withViewData: RecentlyWithViewedRecommend? = null

    /**
     * Loads everything in sequence inside one coroutine, and each call overwrites
     * recentlyViewedList with a freshly built list of groups.
     */
    fun getRecentlyData(isClean: Boolean, fetchRecommend: Boolean, fetchDetail: Boolean, isFirstLaunch: Boolean) {
        viewModelScope.launch {
            // Loading is shown only for a clean reload or the first launch, otherwise the old list
            // stays visible until the new Success replaces it.
            if (isClean || isFirstLaunch) {
                recentlyViewedList.value = NoticeResult.Loading
            }
            // Must finish before the wrappers run, since they read wishExistsRes synchronously.
            if (fetchDetail) {
                wishExistsRes = getWishData()
            }
            val dealIds = RecentDealManager.getInstance().recentData.mapNotNull { it.dealId }
            val storeIds = RecentStoreManager.getInstance().list.values.mapNotNull { it.partnerIdEnc }
            // Brands are looked up by their encoded key here, which is the key brandWrapper
            // matches against the store info response.
            val brandIds = RecentBrandStorage.brandList.mapNotNull { it.brandStoreSeqEnc }
            val catalogIds = RecentCatalogStorage.catalogList.mapNotNull { it.catalogSeq }

            // One request serves both stores and brands, and storeWrapper and brandWrapper each
            // pick their own keys out of the same response.
            val storeInfo = getBrandAndStoreInfo(storeIds, brandIds)
            val items = ArrayList<RecentlyItem>()
            // The append order does not matter, because createRecentlyGroup re-sorts everything by
            // date and timestamp.
            items += dealWrapper(getRecentlyViewedDealInfo(dealIds))
            items += storeWrapper(storeInfo)
            items += brandWrapper(storeInfo)
            items += catalogWrapper(getRecentlyViewedCatalogInfo(catalogIds))
            items += keywordWrapper()

            // Each result is null on timeout or failure and replaces any earlier value, so a
            // failed refresh clears the old recommendation.
            if (fetchRecommend) {
                recommendData = getRecentlyViewedRecommend()
                withViewData = getRecentlyWithViewedRecommend()
            }
            recentlyViewedList.value = NoticeResult.Success(createRecentlyGroup(items))
        }
    }

    // Brands that the server knows, in the order of the locally stored brand history
    private fun brandWrapper(info: RecentlyViewedStoreInfo?): List<RecentlyBrand> {
        // History brands missing from the response are dropped; the wish flag compares the plain
        // brandStoreSeq, not the encoded key.
        val list = ArrayList<RecentlyBrand>()
        for (brand in RecentBrandStorage.brandList) {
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

    private fun catalogWrapper(res: RecentlyViewedCatalogRes?): List<Product> {
        val list = ArrayList<Product>()
        for (catalog in RecentCatalogStorage.catalogList) {
            // catalogId is compared as a string with the stored catalogSeq, and history entries
            // the server did not return are skipped.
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

    // Groups the items by their viewed date, newest first
    private fun createRecentlyGroup(list: List<RecentlyItem>?): List<RecentlyGroup> {
        val groups = ArrayList<RecentlyGroup>()
        // Items whose converted dates are equal share one group; for example, two items viewed on
        // one day and one viewed the day before give two groups holding two items and one item.
        list?.forEach { item ->
            groups.firstOrNull { it.date == convertRecentlyDate(item.timeStamp) }?.items?.add(item)
                ?: groups.add(RecentlyGroup(convertRecentlyDate(item.timeStamp), mutableListOf(item)))
        }
        // Groups are ordered by descending date, then items inside each group by descending
        // timestamp, so the newest view comes first.
        groups.sortByDescending { it.date }
        for (group in groups) {
            group.items?.sortByDescending { it.timeStamp }
        }
        return groups
    }

    private fun dealWrapper(deal: RecentlyViewedDeal?): List<RecentlyViewedNPDeal> {
        // The server's deal objects are mutated in place, taking the timestamp and wish flag from
        // local history; if a dealId appears twice locally, the later entry's values win.
        for (data in RecentDealManager.getInstance().recentData) {
            val npDeal = deal?.data?.deals?.firstOrNull { it?.dealId == data.dealId } ?: continue
            npDeal.timeStamp = data.timeStamp
            npDeal.wish = wishExistsRes?.data?.productList?.firstOrNull { it == data.dealId } != null
        }
        AppLogger.d("recently viewed deal >>>>> " + deal?.data?.deals)
        // A null response, which includes the case where no deals were stored, yields an empty
        // list.
        val deals = deal?.data?.deals?.filterNotNull() ?: return emptyList()
        // Deals the server could not index are left out
        return deals.filter { deal?.data?.failedToInDocument?.contains(it.dealId) != true }
    }

    private suspend fun getBrandAndStoreInfo(storeIds: List<String>, brandIds: List<String>): RecentlyViewedStoreInfo? {
        val api = Repositories.recentlyViewed
        // Store and brand keys are sent together in one list.
        return api.getRecentlyViewedStoreAndBrandInfoList(brandListUrl, storeIds + brandIds)
    }

    private suspend fun getRecentlyViewedCatalogInfo(catalogIds: List<String>): RecentlyViewedCatalogRes? =
        if (catalogIds.isEmpty()) {
            null
        } else {
            Repositories.recentlyViewed.getRecentlyViewedCatalogInfoList(catalogListUrl, RecentlyViewedCatalogReq(catalogIds, 60))
        }

    private suspend fun getRecentlyViewedDealInfo(dealIds: List<String>): RecentlyViewedDeal? =
        if (dealIds.isEmpty()) {
            null
        } else {
            Repositories.recentlyViewed.getRecentlyViewedDealInfoList(deliveryListUrl, RecentlyViewedReqData(dealIds, "android"))
        }

    private suspend fun getRecentlyViewedRecommend(): RecentlyViewedRecommend? =
        runCatching {
            withTimeoutOrNull(recentlyRecommendTimeout) {
                Repositories.recentlyViewed.getRecentlyViewedRecommend(recentlyRecommendApiUrl)
            }
        }.getOrNull()

    private suspend fun getRecentlyWithViewedRecommend(): RecentlyWithViewedRecommend? =
        runCatching {
            withTimeoutOrNull(withViewRecommendTimeout) {
                Repositories.recentlyViewed.getRecentlyWithViewedRecommend(withViewRecommendApiUrl)
            }
        }.getOrNull()

    private suspend fun getWishData(): RecentlyViewedWishExistsRes? {
        val api = Repositories.recentlyViewed
        // Unlike the lookup in getRecentlyData, brands are sent by plain brandStoreSeq, which
        // matches the wish check in brandWrapper.
        val dealIds = RecentDealManager.getInstance().recentData.mapNotNull { it.dealId }
        val storeIds = RecentStoreManager.getInstance().list.values.mapNotNull { it.partnerIdEnc }
        val brandIds = RecentBrandStorage.brandList.mapNotNull { it.brandStoreSeq }
        val catalogIds = RecentCatalogStorage.catalogList.mapNotNull { it.catalogSeq }
        return api.getWishList(wishExistApiUrl, RecentlyViewedWishExistsReq(dealIds, storeIds, brandIds, catalogIds))
    }

    /**
     * Keywords come only from local storage with no server lookup, so they always appear when
     * stored.
     */
    private suspend fun keywordWrapper(): List<RecentKeywordItem> =
        RecentKeywordStore.getRecentKeywordList().map { RecentKeywordItem(it.keyword, it.date, it.timeStamp) }

    private fun storeWrapper(info: RecentlyViewedStoreInfo?): List<RecentlyStore> {
        val list = ArrayList<RecentlyStore>()
        // Stores absent from the server response or without a stored timestamp are dropped, since
        // the timestamp decides their group and order.
        RecentStoreManager.getInstance().list.values.forEach { storeData ->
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
