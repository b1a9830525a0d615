/*
 * Pairs a trend type code with its localized label; either may be null.
 */
package com.renrito.search.appendix.data

import kotlinx.serialization.Serializable

@Serializable
data class NpSearchAppendTrendTrndTpMeta(
    val trndTp: String? = null,
    val trndTpLocalized: String? = null
)
