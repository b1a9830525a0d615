package com.renrito.search.appendix.data

import kotlinx.serialization.Serializable

/**
 * @Class Name : NpSearchAppendTrendLink.kt
 */
@Serializable
data class NpSearchAppendTrendLink(
    val type: String? = null,
    val value: String? = null
)
