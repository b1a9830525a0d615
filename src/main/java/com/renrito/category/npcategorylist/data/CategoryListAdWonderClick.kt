/*
 * Serializable ad click payload: deals read from the "deals" key, plus position and ad text, each
 * defaulting when absent.
 */
package com.renrito.category.npcategorylist.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class CategoryListAdWonderClick(
    @SerialName("deals") var dealList: List<NpCategoryListDealData>? = mutableListOf(),
    val position: Int = 0,
    val adText: String = "",
)
