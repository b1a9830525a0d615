/*
 * Holds the state of one category screen: basic category data, filters, sort, paging and cached
 * lists derived from the loaded items. Name and group lookups fall back from the caller's
 * CategoryLogInfo to categoryInfoBasic. detailDivisionType picks the most specific category code
 * that is set. initCacheCategoryList must run after the list items load, because it fills the
 * caches and counts used by the other fields.
 */
package app.vo

import app.category.list2.DisplayType
import app.category.list2.ListItem2
import category.list.CategoryListFragment
import com.renrito.category.npcategorylist.data.CategoryListDataBasic
import com.renrito.category.npcategorylist.data.NpCategoryDealDisplayCheckFilter
import com.renrito.category.npcategorylist.data.NpCategoryDealDisplayPagination
import com.renrito.category.npcategorylist.data.NpCategoryDealDisplaySort
import com.renrito.category.npcategorylist.data.NpCategoryInfoInDivision
import com.renrito.category.npcategorylist.data.NpCategoryListLinkData
import com.renrito.category.npcategorylist.ui.common.CategoryDealType
import com.renrito.category.npcategorylist.ui.common.CategoryDivisionType
import com.renrito.category.npcategorylist.ui.common.CheckFilterSelectData
import com.renrito.category.npcategorylist.ui.common.ViewEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CategoryStateInfo(
    val categoryInfoBasic: CategoryListDataBasic = CategoryListDataBasic(),
    val checkFilter: List<NpCategoryDealDisplayCheckFilter>? = emptyList(),
    val checkFilterSelectData: List<CheckFilterSelectData> = emptyList(),
    val selfCateInfo: List<NpCategoryInfoInDivision> = emptyList(),
    var sortInfo: NpCategoryDealDisplaySort = NpCategoryDealDisplaySort(),
    var dealListType: CategoryDealType = CategoryDealType.NONE_OF_TYPE
) {
    var childCategoryCount: Int = 0

    var totalDealListCount: Int = 0

    var isExistChildCategory: Boolean = false
    var bestMoreButtonState: ViewEvent = ViewEvent.SHOW

    var categoryDispType: DisplayType = DisplayType.TEXT

    // Filled by initCacheCategoryList from the loaded list items.
    var cacheCategoryListForGroup: List<NpCategoryListLinkData> = emptyList()
        /**
         * The private setter means only initCacheCategoryList can replace these caches.
         */
        private set
    var cacheCategoryListForDivision: List<NpCategoryInfoInDivision> = emptyList()
        private set

    var pagenation: NpCategoryDealDisplayPagination = NpCategoryDealDisplayPagination()

    val cacheInitData: MutableList<ListItem2> = ArrayList()


    fun getCategoryGroupIdFromBasic(baseInfo: CategoryLogInfo): String {
        // An empty groupId falls back to the group code as text, so with gcateCd 12 the result is
        // "12".
        return baseInfo.groupId.ifEmpty { categoryInfoBasic.gcateCd.toString() }
    }

    fun getCategoryGroupNameFromBasic(baseInfo: CategoryLogInfo): String {
        return baseInfo.groupName.ifEmpty { categoryInfoBasic.gcateNm ?: "" }
    }

    /**
     * Returns the most specific non-empty name: small, then medium, then large, then group, or ""
     * if all are empty.
     */
    fun getCategoryNameFromBasic(): String? {
        return with(categoryInfoBasic) {
            when {
                !scateNm.isNullOrEmpty() -> scateNm
                !mcateNm.isNullOrEmpty() -> mcateNm
                !lcateNm.isNullOrEmpty() -> lcateNm
                !gcateNm.isNullOrEmpty() -> gcateNm
                else -> ""
            }
        }
    }

    /**
     * A code of -1 means that level is unset, so with scateCd -1 and mcateCd 40 the result is
     * DIVISION_MEDIUM.
     */
    val detailDivisionType: CategoryDivisionType get() {
        return when {
            categoryInfoBasic.scateCd != -1L -> CategoryDivisionType.DIVISION_SMALL
            categoryInfoBasic.mcateCd != -1L -> CategoryDivisionType.DIVISION_MEDIUM
            categoryInfoBasic.lcateCd != -1L -> CategoryDivisionType.DIVISION_BIG
            categoryInfoBasic.gcateCd != -1L -> CategoryDivisionType.DIVISION_GROUP
            else -> CategoryDivisionType.NONE_OF_DIVISION
        }
    }

    /**
     * Runs on the IO dispatcher; a GROUP link fills only the group cache, and any other type fills
     * only the division cache.
     */
    suspend fun initCacheCategoryList(type: CategoryListFragment.CategoryLinkType, list: List<ListItem2>) {
        withContext(Dispatchers.IO) {
            if (type == CategoryListFragment.CategoryLinkType.GROUP) {
                // Only the first CategoryDataItem is used, and a missing item or null data leaves
                // the group cache empty.
                val categoryDataItem = list.firstOrNull { it is ListItem2.CategoryDataItem }
                cacheCategoryListForGroup = (categoryDataItem as? ListItem2.CategoryDataItem)?.data?.list?.map {
                    it.link
                } ?: emptyList()
            } else {
                val childCategoryItem = list.firstOrNull { it is ListItem2.ChildCategoryItem }
                cacheCategoryListForDivision = (childCategoryItem as? ListItem2.ChildCategoryItem)?.data?.list
                    ?: emptyList()
            }
            isExistChildCategory = cacheCategoryListForDivision.isNotEmpty()
            // Counts every DealItem in the whole list, whatever the link type.
            totalDealListCount = list.filterIsInstance<ListItem2.DealItem>().size
        }
    }
}
