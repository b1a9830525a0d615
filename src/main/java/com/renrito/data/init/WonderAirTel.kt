/*
 * Holds a deal entry read from JSON, each field mapped by Gson's SerializedName and marked for
 * kotlinx serialization. Both classes define value equality, so two instances are equal and hash
 * alike when their deal, URL and title match.
 */
package com.renrito.data.init

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
class WonderAirTel {
    @SerializedName("deal")
    var deal: Deal? = null
    override fun hashCode(): Int {
        return deal?.hashCode() ?: 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is WonderAirTel) return false
        return if (deal != other.deal) false else true
    }

    @Serializable
    class Deal {
        @SerializedName("dealDetailUrl")
        val dealDetailUrl: String? = null

        @SerializedName("titleName")
        var titleName: String? = null
        override fun hashCode(): Int {
            var result = if (dealDetailUrl != null) dealDetailUrl.hashCode() else 0
            // Combines the two field hashes with multiplier 31, and a null field counts as 0. For
            // example, both fields null give 31*0+0 = 0.
            result = 31 * result + (titleName?.hashCode() ?: 0)
            return result
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Deal) return false
            if (dealDetailUrl != other.dealDetailUrl) return false
            return if (titleName != other.titleName) false else true
        }
    }
}
