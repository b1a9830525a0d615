/*
 * Serializable record pairing a banner display type with four code-and-name pairs, each falling
 * back to a default when absent from the input.
 */
package com.renrito.category.npcategorylist.data

import app.category.list2.DisplayType as CategoryBannerType
import kotlinx.serialization.Serializable

@Serializable
class CategoryListDataBasic(
    val categoryDispType: CategoryBannerType = CategoryBannerType.TEXT,
    val gcateCd: Long = -1L,
    val gcateNm: String? = null,
    val lcateCd: Long = -1L,
    val lcateNm: String? = null,
    val mcateCd: Long = -1L,
    val mcateNm: String? = null,
    val scateCd: Long = -1L,
    val scateNm: String? = null)
