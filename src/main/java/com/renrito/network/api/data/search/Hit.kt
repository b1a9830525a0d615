/*
 * Models one search-ranking entry that Gson or kotlinx.serialization can fill from JSON, with each
 * field defaulting to an empty string or zero. The companion object holds the type string
 * constants, a DiffUtil callback that matches old and new Hits on all four fields, and a factory
 * for a Hit that carries only those defaults.
 */
package com.renrito.network.api.data.search

import androidx.recyclerview.widget.DiffUtil
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class Hit {
    @Expose @SerializedName("keyword")        var keyword: String = ""
    @Expose @SerializedName("rank")           var rank: Int = 0
    @Expose @SerializedName("type")           var type: String = ""

    /**
     * The JSON key differs from the property name, so both libraries are given it; the other three
     * keys equal their property names, so kotlinx.serialization needs no SerialName there.
     */
    @Expose @SerializedName("rank_diff")
    @SerialName("rank_diff")
    var rankDiff: Int = 0

    override fun toString(): String {
        return "Hit{" +
               "keyword='" + keyword + '\''.toString() +
               ", rank=" + rank +
               ", type='" + type + '\''.toString() +
               ", rankDiff=" + rankDiff +
               '}'.toString()
    }

    companion object {
        const val HIT_TYPE_NEW = "new"
        const val HIT_TYPE_UP = "up"
        const val HIT_TYPE_DOWN = "down"

        var DIFF: DiffUtil.ItemCallback<Hit> = object : DiffUtil.ItemCallback<Hit>() {
            override fun areItemsTheSame(oldItem: Hit, newItem: Hit): Boolean {
                // Every field takes part, so a Hit whose rank changes counts as a different item,
                // which DiffUtil reports as a removal plus an insertion.
                return oldItem.keyword == newItem.keyword
                    && oldItem.rankDiff == newItem.rankDiff
                    && oldItem.type == newItem.type
                    && oldItem.rank == newItem.rank
            }

            // Contents are always treated as changed.
            override fun areContentsTheSame(oldItem: Hit, newItem: Hit): Boolean {
                return false
            }
        }

        /*빈 아이템을 생성*/
        fun createEmptyHit(): Hit {
            val dummyHit = Hit()
            dummyHit.keyword = ""
            dummyHit.rank = 0
            dummyHit.type = ""
            dummyHit.rankDiff = 0
            return dummyHit
        }
    }
}
