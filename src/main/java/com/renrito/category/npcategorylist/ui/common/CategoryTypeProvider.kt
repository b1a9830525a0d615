/*
 * Turns a category type string into a CategoryLinkType through a default method that every
 * implementer inherits.
 */
package com.renrito.category.npcategorylist.ui.common

import category.list.CategoryListFragment

interface CategoryTypeProvider {
    fun getCategoryType(categoryType: String) : CategoryListFragment.CategoryLinkType {
        // Only an exact match of GROUP's toString() maps to GROUP; any other string becomes
        // DIVISION.
        return if (categoryType == CategoryListFragment.CategoryLinkType.GROUP.toString()) {
            CategoryListFragment.CategoryLinkType.GROUP
        } else {
            CategoryListFragment.CategoryLinkType.DIVISION
        }
    }
}
