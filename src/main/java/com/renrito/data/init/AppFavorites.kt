/*
 * Holds four optional strings, named for JSON by Gson and marked for kotlinx serialization, and
 * compares instances by value.
 */
package com.renrito.data.init

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
class AppFavorites {
    @SerializedName("initPopup") var initPopup: String? = null
    @SerializedName("validate") var validate: String? = null
    @SerializedName("search") var search: String? = null
    @SerializedName("defaultMalls") var defaultMalls: String? = null

    /**
     * Two instances are equal only when all four fields match, and two nulls count as a match.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AppFavorites) return false

        if (initPopup != other.initPopup) return false
        if (validate != other.validate) return false
        if (search != other.search) return false
        if (defaultMalls != other.defaultMalls) return false

        return true
    }

    override fun hashCode(): Int {
        // Uses the same four fields as equals so equal objects hash alike; a null field adds 0, so
        // an all-null instance hashes to 0.
        var result = initPopup?.hashCode() ?: 0
        result = 31 * result + (validate?.hashCode() ?: 0)
        result = 31 * result + (search?.hashCode() ?: 0)
        result = 31 * result + (defaultMalls?.hashCode() ?: 0)
        return result
    }
}
