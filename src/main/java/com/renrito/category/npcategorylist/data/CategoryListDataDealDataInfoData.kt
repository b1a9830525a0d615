/*
 * Models serialized category deal-list data: the deals (JSON key "deals"), pagination, request,
 * display info, sort and filter options, and an ad pick.
 */
package com.renrito.category.npcategorylist.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so decoding succeeds when a key is absent; the list fields start
 * empty but also accept null, and only dealList can be reassigned after decoding.
 */
@Serializable
class CategoryListDataDealDataInfoData(
    @SerialName("deals")
    var dealList: List<NpCategoryListDealData>? = listOf(),
    val pagination: NpCategoryDealDisplayPagination = NpCategoryDealDisplayPagination(),
    val request: CategoryListDataDealDataInfoRequest? = null,
    val displayInfo: NpCategoryDealDisplayInfo? = null,
    val sort: List<NpCategoryDealDisplaySort>? = listOf(),
    val checkFilter: List<NpCategoryDealDisplayCheckFilter>? = listOf(),
    val adCategoryPick: NpCategoryListAd? = null,
)
