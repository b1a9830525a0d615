/*
 * Serializable category code and name; the defaults let decoding succeed when fields are missing.
 */
package com.renrito.review3.common

import kotlinx.serialization.Serializable

@Serializable
data class Review3Category(
        val gCateCd: Int = 0,
        val gCateNm: String = "") {
    companion object {
        const val TOTAL_CATEGORY_ID = -99
    }
}
