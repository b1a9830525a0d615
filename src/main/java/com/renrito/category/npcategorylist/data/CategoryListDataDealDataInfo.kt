/*
 * A serializable wrapper whose data stays null when absent from the input.
 */
package com.renrito.category.npcategorylist.data

import kotlinx.serialization.Serializable

@Serializable
class CategoryListDataDealDataInfo(
    val data:         CategoryListDataDealDataInfoData? = null
)
