/*
 * Holds one recommended search entry read from JSON, with a DiffUtil callback that matches list
 * items by keyword, category and group.
 */
package com.renrito.search.appendix.data

import androidx.recyclerview.widget.DiffUtil
import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
class SearchRecommendData {
    /**
     * Each getter returns 0 or an empty string when the stored value is null, so readers never see
     * null even if a parser writes one.
     */
    @SerializedName("categoryId")
    var categoryId: Int? = 0
        get() = field ?: 0

    @SerializedName("groupId")
    var groupId: String? = ""
        get() = field ?: ""

    @SerializedName("keyword")
    var keyword: String? = ""
        get() = field ?: ""

    @SerializedName("rank")
    var rank: Int? = 0
        get() = field ?: 0

    @SerializedName("url")
    var url: String? = ""
        get() = field ?: ""

    companion object {
        val DIFF = object : DiffUtil.ItemCallback<SearchRecommendData>() {
            // Rank and url are not compared, so entries sharing keyword, categoryId and groupId
            // count as one item.
            override fun areItemsTheSame(oldItem: SearchRecommendData, newItem: SearchRecommendData): Boolean =
                oldItem.keyword == newItem.keyword && oldItem.categoryId == newItem.categoryId && oldItem.groupId == newItem.groupId

            override fun areContentsTheSame(oldItem: SearchRecommendData, newItem: SearchRecommendData): Boolean = false
        }
    }
}
