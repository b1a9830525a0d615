/*
 * Extension methods on CategoryListFragment that move between category list screens. A menu result
 * is matched by name against selfCateInfo, tracked, and passed through startCategoryListInDivision
 * into startCategoryList, which replaces the fragment with a new CategoryListFragment. A banner
 * link either refreshes, opens a category screen the same way, or goes to EventNavigator. When the
 * target is the current category or a root item, forceRefresh runs instead of navigating.
 */
package category.list.ui

import android.app.Activity
import androidx.activity.result.ActivityResult
import app.event2.EventNavigator
import log.Logger
import app.vo.CategoryLogInfo
import app.vo.CategoryStateInfo
import category.list.CategoryListFragment
import com.renrito.category.npcategorylist.data.NpCategoryInfoInDivision
import com.renrito.category.npcategorylist.data.NpCategoryListLinkData
import com.renrito.category.npcategorylist.ui.common.CategoryDivisionType

interface CategoryListHandler {

    /**
     * Acts only on RESULT_OK with non-null data; a missing "category_menu_select" extra becomes
     * empty and is ignored, as is the name of the category already shown.
     */
    fun CategoryListFragment.onClickSameGradeCategoryList(
        activityResult: ActivityResult,
        stateInfo: CategoryStateInfo,
        baseInfo: CategoryLogInfo,
        forceRefresh: () -> Unit,
    ) {
        with(stateInfo) {
            if (activityResult.resultCode == Activity.RESULT_OK && activityResult.data != null) {
                val selectedGroupName = activityResult.data!!.getStringExtra(
                    "category_menu_select"
                ).orEmpty()
                if (selectedGroupName.isNotEmpty() && baseInfo.name != selectedGroupName) {
                    // Matches by exact name; with duplicate names the first one wins.
                    val categoryInfo = selfCateInfo.firstOrNull { categoryInfo ->
                        categoryInfo.cateNm == selectedGroupName
                    }

                    if (categoryInfo != null) {
                        // The new screen's link type follows the current screen's division type:
                        // DIVISION_GROUP gives GROUP, and anything else gives DIVISION.
                        val nextCategoryType = if (detailDivisionType == CategoryDivisionType.DIVISION_GROUP) {
                            CategoryListFragment.CategoryLinkType.GROUP
                        } else {
                            CategoryListFragment.CategoryLinkType.DIVISION
                        }

                        // Send Tracking
                        val infoIndex = selfCateInfo.indexOf(categoryInfo)
                        val menuName = "${categoryInfo.cateNm}_메뉴"
                        val categoryDepth = getCategoryLinkTypeStr(baseInfo.type)
                        val categoryId = categoryInfo.cateCd.toString()
                        val dimensions = getCategoryDeepLinkDimension(
                            categoryType = detailDivisionType,
                            index = infoIndex,
                            linkType = categoryDepth,
                            linkValue = categoryId,
                            categoryGroupName = getCategoryGroupNameFromBasic(baseInfo),
                            categoryGroupId = getCategoryGroupIdFromBasic(baseInfo),
                            categoryInfoBasic = categoryInfoBasic,
                        )
                        sendEventLogTracking(
                            category = "APP_카테고리",
                            action = "상단메뉴바_클릭",
                            label = menuName,
                            dimensionList = dimensions,
                        )
                        // Navigation happens only after the tracking event has been sent.
                        startCategoryListInDivision(nextCategoryType, categoryInfo, infoIndex, stateInfo, baseInfo, forceRefresh)
                    }
                }
            }
        }
    }

    fun CategoryListFragment.startBannerInGroup(
        categoryInfo: NpCategoryListLinkData,
        infoIndex: Int,
        stateInfo: CategoryStateInfo,
        baseInfo: CategoryLogInfo,
        forceRefresh: () -> Unit,
    ) {
        // A link without a value does nothing at all.
        if (categoryInfo.value == null) return
        // A link to the category already shown refreshes the screen in place.
        if (categoryInfo.value == baseInfo.id) {
            forceRefresh()
        } else {
            // The legacy link is used only for types other than CATEGORY and CATEGORY_GROUP.
            val link = categoryInfo.convertToLegacyLink()
            if (categoryInfo.type == "CATEGORY" || categoryInfo.type == "CATEGORY_GROUP") {
                val categoryType: CategoryListFragment.CategoryLinkType =
                    if ("CATEGORY_GROUP" == categoryInfo.type) {
                        CategoryListFragment.CategoryLinkType.GROUP
                    } else {
                        CategoryListFragment.CategoryLinkType.DIVISION
                    }
                // The value is parsed as a Long, for example "1024" becomes 1024, and the label
                // defaults to empty.
                val infoInDivision = NpCategoryInfoInDivision(
                    cateCd = (categoryInfo.value ?: "0").toLong(),
                    cateNm = categoryInfo.label.orEmpty(),
                )
                startCategoryListInDivision(
                    categoryType = categoryType,
                    categoryInfo = infoInDivision,
                    infoIndex = infoIndex,
                    stateInfo = stateInfo,
                    baseInfo = baseInfo,
                    forceRefresh = forceRefresh,
                )
            } else if (link != null) {
                // Other link types go to the event navigator with the host activity, and a null
                // link is dropped.
                EventNavigator.doEvent(requireActivity(), link)
            }
        }
    }

    /**
     * 카테고리 리스트 화면으로 이동
     * @param categoryType 카테고리 타입
     * @param categoryId 이동할 카테고리 ID
     * @param categoryDetailName 상세 카테고리명
     */
    private fun CategoryListFragment.startCategoryList(
        categoryType: CategoryListFragment.CategoryLinkType,
        categoryId: String,
        categoryDetailName: String,
        infoIndex: Int = -1,
        stateInfo: CategoryStateInfo,
        baseInfo: CategoryLogInfo,
    ) {
        // Group name and id are passed only for DIVISION. GROUP starts with an empty prevStack,
        // while DIVISION gets a new list copied from baseInfo.logStack, so the history trail
        // carries on without the new screen changing the caller's list.
        replaceFragment(
            CategoryListFragment.create(
                categoryType = categoryType,
                id = categoryId,
                categoryTitle = categoryDetailName,
                groupName = if (categoryType == CategoryListFragment.CategoryLinkType.DIVISION) stateInfo.getCategoryGroupNameFromBasic(baseInfo) else "",
                groupId = if (categoryType == CategoryListFragment.CategoryLinkType.DIVISION) stateInfo.getCategoryGroupIdFromBasic(baseInfo) else "",
                linkIndex = infoIndex,
                linkExIndex = -1,
                prevStack = if (categoryType == CategoryListFragment.CategoryLinkType.GROUP) mutableListOf() else baseInfo.logStack.toMutableList(),
                prevData = stateInfo.categoryInfoBasic,
            )
        )
    }

    /**
     * 카테고리 리스트 화면으로 이동
     * @param categoryType 카테고리 타입
     */
    fun CategoryListFragment.startCategoryListInDivision(
        categoryType: CategoryListFragment.CategoryLinkType,
        categoryInfo: NpCategoryInfoInDivision,
        infoIndex: Int,
        stateInfo: CategoryStateInfo,
        baseInfo: CategoryLogInfo,
        forceRefresh: () -> Unit,
    ) {
        // A root item is never opened as a new screen; the current one is refreshed.
        if (categoryInfo.isRootItem) {
            forceRefresh()
        } else {
            // Any failure in building the id leaves it empty, so the code below logs an error and
            // does not navigate.
            val categoryId = try {
                categoryInfo.cateCd.toString()
            } catch (e: Exception) { // cateCd 를 가져오지 못한 경우 빈 값으로 처리
                Logger.printStackTrace(e)
                ""
            }
            if (categoryId.isNotEmpty()) {
                startCategoryList(categoryType, categoryId, categoryInfo.cateNm, infoIndex, stateInfo, baseInfo)
            } else {
                Logger.e("CATEGORY_LIST", "Category value is Empty")
            }
        }
    }
}
