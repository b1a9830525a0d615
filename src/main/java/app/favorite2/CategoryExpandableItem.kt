/*
 * Builds the expandable rows of a category grid, each row holding a link and its child categories.
 * correctChildList skips entries without a link. It copies each remaining entry's children and
 * pads both the child list and the row list with blank items, so each length is a multiple of
 * CHILD_COLUMN. A null source list gives an empty result.
 */
package app.favorite2

import app.expandable.ExpandableParent
import com.renrito.category.main.data.CategoryItem
import com.renrito.category.main.data.CategoryListItem
import com.renrito.data.NPLink

class CategoryExpandableItem(
    val parent: NPLink?,
    val child: List<CategoryListItem>?
) : ExpandableParent<CategoryListItem> {

    companion object {
        const val CHILD_COLUMN = 4

        /**
         * 카테고리 목록을 CHILD_COLUMN 열 개수에 맞게 빈 항목으로 채워 변환한다.
         */
        fun correctChildList(item: CategoryItem): List<CategoryExpandableItem> {
            val expandableItemList: MutableList<CategoryExpandableItem> = ArrayList()

            if (item.list != null) {
                for (categoryList in item.list) {
                    if (categoryList.link == null) {
                        continue
                    }

                    val childList: MutableList<CategoryListItem> = ArrayList()

                    // An empty category list yields an empty child list with no padding.
                    if (categoryList.categoryList.isNotEmpty()) {
                        childList.addAll(categoryList.categoryList)

                        // 열 개수에 맞게 빈 항목을 채운다
                        val emptyColumnSize = categoryList.categoryList.size % CHILD_COLUMN
                        if (emptyColumnSize != 0) {
                            // Adds CHILD_COLUMN minus the remainder in blanks: 6 children leave
                            // remainder 2, the loop runs for 4 and 3, and the list ends at 8.
                            for (idx in CHILD_COLUMN downTo emptyColumnSize + 1) {
                                childList.add(CategoryListItem())
                            }
                        }
                    }

                    expandableItemList.add(
                        CategoryExpandableItem(
                            categoryList.link,
                            childList
                        )
                    )
                }
            }

            // 열 개수에 맞게 빈 항목을 채운다
            val emptyColumnSize = expandableItemList.size % CHILD_COLUMN
            if (emptyColumnSize != 0) {
                for (idx in CHILD_COLUMN downTo emptyColumnSize + 1) {
                    // Placeholder rows have neither link nor children, so getChildList returns
                    // null for them.
                    expandableItemList.add(CategoryExpandableItem(null, null))
                }
            }

            return expandableItemList
        }
    }

    override fun getChildList(): List<CategoryListItem>? {
        return child
    }

    override val isInitiallyExpanded: Boolean
        get() = false

}
