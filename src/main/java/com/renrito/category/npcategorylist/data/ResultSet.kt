package com.renrito.category.npcategorylist.data

import com.renrito.recently.data.res.PageInfo
import kotlinx.serialization.Serializable

/**
 * The recommend APIs' result: paging info, the description shared by the deals, and the deals.
 */
@Serializable
class ResultSet(
    val pageInfo: PageInfo? = null,
    val staticInfo: StaticInfo? = null,
    val deals: List<CategoryRecommendDeal>? = null
)
