/*
 * Adapts NpSearchStickyHelper to category lists. It treats two category-info layouts as fixed
 * sticky views and reports their heights in pixels. Those heights come from the child category
 * count and display type, read through the constructor lambdas on each call, so they follow
 * current data. The height methods compare their argument against layout ids; any other id yields
 * 0. The remaining hooks return 0 or -1 or do nothing.
 */
package com.renrito.category.npcategorylist.ui.common

import android.view.ViewGroup
import app.category.list2.DisplayType
import com.renrito.R
import com.renrito.search.sticky.NpSearchStickyHelper
import app.util4.DpPxConverter
import kotlin.math.ceil

class CategoryStickyHelper(
    fixStickyParent: ViewGroup,
    private val getCategoryDispType: () -> DisplayType,
    private val getChildCategoryCount: () -> Int
) : NpSearchStickyHelper(fixStickyParent) {

    /**
     * Lazy, so the dp-to-pixel conversion runs on first use.
     */
    private val itemRowHeight: Int by lazy { DpPxConverter.getPx(37) }
    private val bottomPadding: Int by lazy { DpPxConverter.getPx(14) }
    private val imageRowHeight: Int by lazy { DpPxConverter.getPx(85) }

    // 한 줄에 3개씩 표시되는 하위 카테고리 목록의 높이
    private fun calculateChildListHeight(): Int {
        val childCount = getChildCategoryCount()
        // With no children the result is 0, without the bottom padding.
        return if(childCount != 0) {
            (ceil(childCount / 3.0).toInt() * itemRowHeight) + bottomPadding
        } else 0
    }


    override fun isScrollTop(isTop: Boolean) {

    }

    override fun getStartStickyAnimationCount(): Int {
        return 0
    }

    override fun isFixSticky(resId: Int): Boolean {
        when (resId) {
            R.layout.category_division_category_info_list_type_layout,
            R.layout.category_group_category_info_list_type_layout
            -> return true
        }
        return false
    }

    override fun getStickyViewId(position: Int): Int {
        return -1
    }

    override fun getStickyViewHeight(position: Int): Int {
        return when (position) {
            R.layout.category_division_category_info_list_type_layout -> calculateChildListHeight()
            R.layout.category_group_category_info_list_type_layout -> {
                // Image mode puts four per row at 85dp with no padding: 5 children give 2 × 85dp.
                if (getCategoryDispType() == DisplayType.IMG) {
                    val childCount = getChildCategoryCount()
                    if(childCount != 0) {
                        ceil(childCount / 4.0).toInt() * imageRowHeight
                    } else 0
                } else {
                    calculateChildListHeight()
                }
            }
            else -> 0
        }
    }

    override fun getStickyAnimationHeight(): Int {
        return 0
    }

    override fun getBottomStickyTwinsViewHeight(position: Int): Int {
        return when (position) {
            // Both category-info layouts report a 45dp twin height.
            R.layout.category_division_category_info_list_type_layout, R.layout.category_group_category_info_list_type_layout -> DpPxConverter.getPx(45)
            else -> 0
        }
    }

}
