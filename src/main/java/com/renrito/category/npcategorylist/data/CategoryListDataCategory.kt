/*
 * Serializable category group: a title plus its link list, both empty when missing from the input.
 */
package com.renrito.category.npcategorylist.data

import app.category.list2.DisplayType as CategoryBannerType
import kotlinx.serialization.Serializable

@Serializable
class CategoryListDataCategory(
    val list: List<CategoryListDataLink> = ArrayList(),
    val title: String = "") {

    /**
     * Mutable and outside the constructor, so callers can set it after decoding; it starts as
     * TEXT.
     */
    var categoryDispType: CategoryBannerType = CategoryBannerType.TEXT

    companion object {
        const val CATEGORY_DISPLAY_TYPE_TEXT: String = "TEXT"
        const val CATEGORY_DISPLAY_TYPE_IMG: String = "IMG"
    }
}
