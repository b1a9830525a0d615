/*
 * Defines the closed set of row kinds a sectioned category list can hold, so code that builds or
 * renders rows can match them with an exhaustive when. Rows with content wrap a data object, some
 * together with a display or deal type, while rows without data are singleton objects. LinkItem is
 * the only row with a mutable field.
 */
package app.category.list2

import app.vo.DealDisplaySettings
import app.vo.RecentlyRecommendData
import com.renrito.category.npcategorylist.data.CategoryListDataCategory
import com.renrito.category.npcategorylist.data.CategoryListDataChildCategoryInfo
import com.renrito.category.npcategorylist.data.CategoryListDataTop
import com.renrito.category.npcategorylist.data.NpCategoryGroupTitleBar
import com.renrito.category.npcategorylist.data.NpCategoryListDealData
import com.renrito.category.npcategorylist.data.NpCategoryListLinkData
import com.renrito.category.npcategorylist.data.NpCategoryWithViewRecommendData
import com.renrito.category.npcategorylist.ui.common.CategoryDealType

sealed class ListItem2 {
    /**
     * Carries the same DisplayType enum the adapter uses to choose between text and image layouts.
     */
    class CategoryItem2(val data: CategoryListDataCategory, val bannerType: DisplayType) : ListItem2()
    class GroupTitleItem(val data: NpCategoryGroupTitleBar) : ListItem2()
    /**
     * Singleton rows carry no state, so every use refers to the one shared instance.
     */
    object SpacerItem : ListItem2()
    class DealItem(val data: NpCategoryListDealData, val dealType: DealType) : ListItem2()
    object DividerItem : ListItem2()
    class DealInfoItem(val data: DealDisplaySettings, val dealType: DealType) : ListItem2()
    object EmptyStateItem : ListItem2()
    class CategoryTypeItem(val type: CategoryDealType) : ListItem2()
    /**
     * isSingleInGroup defaults to true and, being a var, can be changed after the item is created.
     */
    class LinkItem(val data: NpCategoryListLinkData, var isSingleInGroup : Boolean = true) : ListItem2()
    object LoadingItem : ListItem2()
    object RetryItem : ListItem2()
    object BestMoreButtonItem : ListItem2()
    /**
     * Every parameter has a default, so TagItem() gives an empty tag with no top or bottom margin.
     */
    class TagItem(val tag: String = "", val existsTopMargin: Boolean = false, val existsBottomMargin: Boolean = false) : ListItem2()
    object ErrorItem : ListItem2()
    class InfoItem(val data: RecentlyRecommendData) : ListItem2()
    class TopItem(val data: CategoryListDataTop) : ListItem2()
    class RecommendItem(val data: NpCategoryWithViewRecommendData) : ListItem2()

    class ChildCategoryItem(val data: CategoryListDataChildCategoryInfo): ListItem2()
    /**
     * Wraps the same CategoryListDataCategory as CategoryItem2, but without a DisplayType.
     */
    class CategoryDataItem(val data: CategoryListDataCategory): ListItem2()

    /**
     * Rows of the sectioned list that NpCategoryListViewModel.getSeparator tells apart; Separator
     * is the row it puts between two of them, thick after a section header.
     */
    class Separator(val thick: Boolean = false) : ListItem2()
    object SectionHeader : ListItem2()
    object BannerSection : ListItem2()
    object DealSection : ListItem2()
    object CategoryTabs : ListItem2()
    object FilterBar : ListItem2()
    object RecommendSection : ListItem2()
    object BestSection : ListItem2()
}
