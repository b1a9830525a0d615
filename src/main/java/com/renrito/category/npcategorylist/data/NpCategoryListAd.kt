/*
 * Serializable ad payload for the category list; defaults let absent keys decode without failing.
 */
package com.renrito.category.npcategorylist.data

import kotlinx.serialization.Serializable

@Serializable
class NpCategoryListAd (
    val adTitle: String = "",
    val adPopupText: String = "",
    val adWonderClick: CategoryListAdWonderClick? = null,
    val code: Int? = 0,
    val message: String = "",
)
