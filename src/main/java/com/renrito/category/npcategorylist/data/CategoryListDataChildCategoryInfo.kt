/*
 * Holds child categories decoded from the "categoryList" key, with an empty list when that key is
 * absent.
 */
package com.renrito.category.npcategorylist.data

import app.vo.LastCategoryAware
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
class CategoryListDataChildCategoryInfo(
    @SerialName("categoryList")
    val list:         List<NpCategoryInfoInDivision> = arrayListOf()
) : LastCategoryAware {

    /**
     * This flag is skipped by serialization, so it is false after decoding until something sets
     * it.
     */
    @Transient
    override var isLastCategory: Boolean = false
}
