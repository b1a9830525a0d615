/*
 * Serializable banner entry with an id, keyword and link, each of which may be null.
 */
package com.renrito.category.npcategorylist.data

import com.renrito.data.NPLink

import kotlinx.serialization.Serializable

@Serializable
class NpCategoryDataCheckBannerContent (
    val id: Int? = 0,
    val keyword: String? = "",
    val link: NPLink? = null,
) {
}
