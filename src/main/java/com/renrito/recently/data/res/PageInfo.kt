/*
 * Page metadata from JSON; two instances are equal only when basisDisplayCnt matches.
 */
package com.renrito.recently.data.res

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
data class PageInfo(
    @SerializedName("basisDisplayCnt") val basisDisplayCnt: Int? = null,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Null or differently-classed input fails here, so the cast below cannot throw.
        if (javaClass != other?.javaClass) return false

        other as PageInfo

        if (basisDisplayCnt != other.basisDisplayCnt) return false

        return true
    }
}
