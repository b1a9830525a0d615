/*
 * Holds trend metadata decoded with kotlinx.serialization; every property has a default, so absent
 * keys decode without failing.
 */
package com.renrito.search.appendix.data

import kotlinx.serialization.Serializable

@Serializable
data class NpSearchAppendTrendMeta(
    val brandName: String? = null,
    val brandTooltip: String? = null,
    val listRolling: Int? = 0,
    val moreProducts: String? = null,
    val moreTrends: String? = null,
    var title: String? = "", // 트렌드 제목
    val trndTpMetaList: List<NpSearchAppendTrendTrndTpMeta>? = null
)
