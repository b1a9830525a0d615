/*
 * Turns a parsed category-list network response into the flat ListItem2 rows the list shows, and
 * into a CategoryStateInfo snapshot. On first load, mappingToInitResponseData runs on the IO
 * dispatcher and calls getParsedInitData, which converts the response and flags the current
 * category as root; it then hands the deal rows to sticker sync. Later pages go through
 * getParsedPagingData, which numbers deals by offset and, on the last page, appends filler rows
 * and a footer. mappingToDealListEnding applies the same ending in place to a list already built.
 * getCategoryState merges the response with the previous state, preferring best-deal data or
 * all-product data field by field.
 */
package category.list.builder

import app.category.list2.DealType
import app.category.list2.DisplayType
import app.category.list2.ListItem2
import app.util5.StringUtils
import app.vo.CategoryLogInfo
import app.vo.CategoryStateInfo
import app.vo.RecentlyRecommendData
import category.list.CategoryListFragment
import com.renrito.category.npcategorylist.data.CategoryListDataBasic
import com.renrito.category.npcategorylist.data.NpCategoryDealDisplayPagination
import com.renrito.category.npcategorylist.data.NpCategoryDealDisplaySort
import com.renrito.category.npcategorylist.data.NpCategoryListDatas
import com.renrito.category.npcategorylist.data.NpCategoryListDealData
import com.renrito.category.npcategorylist.data.NpCategoryRecommendResData
import com.renrito.category.npcategorylist.data.NpCategoryWithViewRecommendData
import com.renrito.category.npcategorylist.ui.common.CategoryDealType
import com.renrito.category.npcategorylist.ui.common.CheckFilterSelectData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import sticker.StickerSync
import java.util.Locale

interface NpCategoryListNetResponseParseProt : CategoryListBuilder, StickerSync {
    /**
     * Returns false for null datas or a missing best deal list; otherwise the result rests on
     * StringUtils.isNotNullEmpty for that list.
     */
    fun isBestDeal(datas: NpCategoryListDatas?): Boolean {
        datas ?: return false
        return datas.data?.best?.data?.dealList != null &&
            StringUtils.isNotNullEmpty(datas.data?.best?.data?.dealList)
    }

    fun getParsedInitData(
        categoryId: String,
        datas: NpCategoryListDatas?,
        filterSelected: Boolean = false
    ): List<ListItem2> {
        // A null datas or a null datas.data gives an empty list, so getConvertToCategoryData only
        // runs on a response that has data.
        datas?.data ?: return emptyList()
        val parsedDataList = getConvertToCategoryData(datas, filterSelected).toMutableList()

        // Only the first ChildCategoryItem is searched, and only its first entry whose cateCd as
        // text equals categoryId is marked root; for example, cateCd 123 matches categoryId "123".
        val childCateInfo =
            parsedDataList.find { it is ListItem2.ChildCategoryItem } as? ListItem2.ChildCategoryItem
        childCateInfo?.data?.list?.let { infoList ->
            infoList.find { "${it.cateCd}" == categoryId }?.let { info ->
                info.isRootItem = true
            }
        }

        // Same rule for link categories: the first CategoryDataItem, and its first entry whose
        // link.value equals categoryId.
        val linkCateInfo =
            parsedDataList.find { it is ListItem2.CategoryDataItem } as? ListItem2.CategoryDataItem
        linkCateInfo?.data?.list?.let { infoList ->
            infoList.find { it.link.value == categoryId }?.let { info ->
                info.link.isRootItem = true
            }
        }
        return parsedDataList
    }

    fun getWithViewRecommendData(data: NpCategoryRecommendResData?): List<ListItem2> {
        val recommendData = data?.resultSet ?: return emptyList()
        val itemList = arrayListOf<ListItem2>()
        if (!recommendData.deals.isNullOrEmpty()) {
            itemList.add(ListItem2.RecommendItem(NpCategoryWithViewRecommendData(recommendData)))
        }
        return itemList
    }

    fun getRecentlyRecommendData(data: NpCategoryRecommendResData?): List<ListItem2> {
        val recommendData = data?.resultSet ?: return emptyList()
        val convertData = RecentlyRecommendData(recommendData)
        val itemList = arrayListOf<ListItem2>()
        if (convertData.filterList.isNotEmpty()) {
            itemList.add(ListItem2.InfoItem(convertData))
        }
        return itemList
    }

    fun getParsedPagingData(
        offset: Int,
        dealList: List<NpCategoryListDealData>,
        isLast: Boolean,
        isBestList: Boolean
    ): List<ListItem2> {
        // indexInList is the position across all pages and mutates the passed deal objects; with
        // offset 40, the third deal of this page (index 2) gets 42.
        dealList.forEachIndexed { index, item ->
            item.indexInList = index + offset
        }

        val convertData: MutableList<ListItem2> =
            dealList.map {
                // Every deal on the page gets the same type, chosen only by isBestList.
                ListItem2.DealItem(it, if (isBestList) DealType.BEST_DEAL else DealType.NORMAL_DEAL)
            }.toMutableList()

        // The extra items below are appended only on the last page. They come after the deals, so
        // the DealItem flagged isLastData stays the final deal.
        if (isLast) {
            (convertData.lastOrNull() as? ListItem2.DealItem)?.data?.isLastData = true
            // A best list adds every filler row returned for the page's deal count; otherwise at
            // most one 2Dan empty item is added, and only when it is non-null.
            if (isBestList) {
                convertData.addAll(getBestDealEmptyItem(dealList.size))
            } else {
                get2DanEmptyItem(dealList.size)?.let {
                    convertData.add(it)
                }
            }
            // The footer is added only when getNoticeFooterItem returns a non-null item.
            getNoticeFooterItem(6)?.let {
                convertData.add(it)
            }
        }
        return convertData
    }

    /**
     * This mutates parsedDataList in place. Only the last DealItem gets isLastData, and the filler
     * type follows whether datas holds a non-empty best deal list.
     */
    fun mappingToDealListEnding(datas: NpCategoryListDatas?, parsedDataList: MutableList<ListItem2>) {
        // The filler count is the number of DealItems in the whole list passed in, not just one
        // page.
        val dealDataList = parsedDataList.filterIsInstance<ListItem2.DealItem>()
        dealDataList.lastOrNull()?.let {
            it.data.isLastData = true
        }
        if (isBestDeal(datas)) {
            parsedDataList.addAll(getBestDealEmptyItem(dealDataList.size))
        } else {
            get2DanEmptyItem(dealDataList.size)?.let {
                parsedDataList.add(it)
            }
        }
    }

    suspend fun mappingToInitResponseData(
        datas: NpCategoryListDatas?,
        logInfo: CategoryLogInfo,
        stateInfo: CategoryStateInfo
    ): List<ListItem2> {
        // Both conversion and sticker sync run on Dispatchers.IO; the caller resumes with the
        // finished list.
        return withContext(Dispatchers.IO) {
            val categoryId = logInfo.id
            // An empty checkFilterSelectData list gives false, so filters count as selected only
            // if some entry is selected.
            val isFilterSelected = stateInfo.checkFilterSelectData.any {
                it.isSelected
            }
            val parsedDataList =
                getParsedInitData(categoryId, datas, isFilterSelected).toMutableList()
            // Sticker sync receives the deal payloads only, after conversion and root flagging.
            doSyncStickStickerInCoroutine(
                parsedDataList.filterIsInstance<ListItem2.DealItem>().map { it.data }
            )
            parsedDataList
        }
    }

    suspend fun getCategoryState(
        datas: NpCategoryListDatas,
        datalist : List<ListItem2>,
        logInfo: CategoryLogInfo,
        stateInfo: CategoryStateInfo,
        isInit : Boolean
    ): CategoryStateInfo {
        // Filter options come from the best section first, then from all products; if neither has
        // them, the result is empty.
        val checkFilterOptions =
            datas.data?.best?.data?.checkFilter ?: datas.data?.allProd?.data?.checkFilter ?: emptyList()
        val categoryName = datas.data?.basic ?: CategoryListDataBasic()
        // A non-empty previous selection is kept as is; only an empty one is rebuilt from the
        // options, with a null type becoming "".
        val checkFilterSelection = stateInfo.checkFilterSelectData.ifEmpty {
            checkFilterOptions.map {
                CheckFilterSelectData(
                    it.idx,
                    it.name,
                    it.type ?: "",
                    it.value
                )
            }
        }
        val pos = datas.data?.categorySelfCateInfo?.categoryList ?: emptyList()
        var sortInfo = stateInfo.sortInfo

        // Sort type and sort list prefer all products over best, the reverse of the filter order.
        val sortType = datas.data?.allProd?.data?.request?.sort
            ?: datas.data?.best?.data?.request?.sort ?: ""
        val sortArray = datas.data?.allProd?.data?.sort
            ?: datas.data?.best?.data?.sort ?: emptyList()
        // The match ignores case by uppercasing both sides in the default locale, so "popular"
        // matches "POPULAR".
        val sortObj =
            sortArray.find { it.type?.uppercase(Locale.getDefault()) == sortType.uppercase(Locale.getDefault()) }
        // If sortType is empty or nothing matches, the previous state's sortInfo is kept.
        if (sortType.isNotEmpty() && sortObj != null) {
            sortInfo =
                NpCategoryDealDisplaySort(idx = sortObj.idx, name = sortObj.name, type = sortObj.type)
        }
        // Best data wins whenever it is present, even if all-product data also exists.
        val stateCateType = if (datas.data?.best?.data != null) {
            CategoryDealType.BEST_DEAL
        } else if (datas.data?.allProd?.data != null) {
            CategoryDealType.NORMAL_DEAL
        } else {
            CategoryDealType.NONE_OF_TYPE
        }

        val returnState = CategoryStateInfo(
            categoryName,
            checkFilterOptions,
            checkFilterSelection,
            pos,
            sortInfo,
            stateCateType
        )
        // GROUP links count the entries of category.list; other link types count
        // childCateInfo.list; a missing list gives 0.
        val genCount =
            if (logInfo.type == CategoryListFragment.CategoryLinkType.GROUP) {
                datas.data?.category?.list.orEmpty().size
            } else {
                datas.data?.childCateInfo?.list.orEmpty().size
            }

        returnState.childCategoryCount = genCount
        returnState.bestMoreButtonState = stateInfo.bestMoreButtonState
        returnState.categoryDispType = datas.data?.basic?.categoryDispType ?: DisplayType.TEXT

        // On init the cache holds the freshly built datalist; otherwise the previous state's cache
        // is copied, so later calls keep the initial rows.
        returnState.cacheInitData.clear()
        if (isInit) {
            returnState.cacheInitData.addAll(datalist)
        } else {
            returnState.cacheInitData.addAll(stateInfo.cacheInitData)
        }

        // Pagination prefers best, then all products, then a default
        // NpCategoryDealDisplayPagination.
        returnState.pagenation = datas.data?.best?.data?.pagination
            ?: datas.data?.allProd?.data?.pagination ?: NpCategoryDealDisplayPagination()

        returnState.initCacheCategoryList(logInfo.type, datalist)

        return returnState
    }
}
