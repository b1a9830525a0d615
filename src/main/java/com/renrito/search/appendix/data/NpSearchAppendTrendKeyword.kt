/*
 * Holds one trending search keyword decoded with kotlinx.serialization, where the JSON key new_
 * fills the new flag and missing optional fields fall back to their defaults; the DIFF callback
 * lets a DiffUtil-based list compare old and new keyword lists.
 */
package com.renrito.search.appendix.data

import androidx.recyclerview.widget.DiffUtil
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * @Class Name : NpSearchAppendTrendKeyword.kt
 */
@Serializable
data class NpSearchAppendTrendKeyword(
    val increased: Int = 0,
    val keyword: String? = null,
    @SerialName(value = "new_") val new: Boolean,
    val products: List<NpSearchAppendTrendProduct>? = null,
    val ranking: Int = 0
) {
    companion object {
        /**
         * Both checks compare increased, keyword, new and ranking only, so a change confined to
         * products is not reported as a change.
         */
        val DIFF = object: DiffUtil.ItemCallback<NpSearchAppendTrendKeyword>() {
            override fun areItemsTheSame(oldItem: NpSearchAppendTrendKeyword, newItem: NpSearchAppendTrendKeyword): Boolean {
                return (oldItem.increased == newItem.increased
                        && oldItem.keyword == newItem.keyword
                        && oldItem.new == newItem.new
                        && oldItem.ranking == newItem.ranking)
            }

            override fun areContentsTheSame(oldItem: NpSearchAppendTrendKeyword, newItem: NpSearchAppendTrendKeyword): Boolean {
                return (oldItem.increased == newItem.increased
                        && oldItem.keyword == newItem.keyword
                        && oldItem.new == newItem.new
                        && oldItem.ranking == newItem.ranking)
            }
        }
    }
}
