/*
 * Serializable pairing of a title with a replaceable, nullable list of NpCategoryTopBannerItem.
 */
package com.renrito.category.npcategorylist.data

import kotlinx.serialization.Serializable

@Serializable
class CategoryListDataTop(var list: List<NpCategoryTopBannerItem>? = emptyList(), val title: String = "")
