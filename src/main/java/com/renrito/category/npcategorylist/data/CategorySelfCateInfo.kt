/*
 * Serializable wrapper for an optional NpCategoryInfoInDivision list, empty unless decoded
 * otherwise.
 */
package com.renrito.category.npcategorylist.data

import kotlinx.serialization.Serializable

@Serializable
class CategorySelfCateInfo(val categoryList: List<NpCategoryInfoInDivision>? = emptyList())
