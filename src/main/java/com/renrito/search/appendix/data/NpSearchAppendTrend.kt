/*
 * Serializable trend group holding its keyword entries plus the tgDtFormatted and trndTp strings,
 * all optional.
 */
package com.renrito.search.appendix.data

import kotlinx.serialization.Serializable

@Serializable
data class NpSearchAppendTrend(
    val keywords: List<NpSearchAppendTrendKeyword>? = null,
    val tgDtFormatted: String? = null,
    val trndTp: String? = null,
)
