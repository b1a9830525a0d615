/*
 * Serializable category entry made of a code and a name, plus a root flag that serialization skips
 * and so always decodes as false. Its companion supplies a DiffUtil callback that list adapters
 * use to compare entries.
 */
package com.renrito.category.npcategorylist.data

import androidx.recyclerview.widget.DiffUtil
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
class NpCategoryInfoInDivision(
        val cateCd: Long = -1,
        val cateNm: String = "",
        @Transient
        var isRootItem: Boolean = false) {

    companion object {
        /**
         * Both checks compare only code and name, so a change to isRootItem alone is never seen.
         * For example, (5, "A", false) and (5, "A", true) count as the same, unchanged item.
         */
        val DIFF = object : DiffUtil.ItemCallback<NpCategoryInfoInDivision>() {
            override fun areItemsTheSame(oldItem: NpCategoryInfoInDivision, newItem: NpCategoryInfoInDivision): Boolean =
                    oldItem.cateCd == newItem.cateCd && oldItem.cateNm == newItem.cateNm

            override fun areContentsTheSame(oldItem: NpCategoryInfoInDivision, newItem: NpCategoryInfoInDivision): Boolean =
                    oldItem.cateCd == newItem.cateCd && oldItem.cateNm == newItem.cateNm
        }
    }
}
