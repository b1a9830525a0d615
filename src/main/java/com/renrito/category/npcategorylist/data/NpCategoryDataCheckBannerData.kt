/*
 * Wraps the banner entries read from the "content" key and gives the list value equality, so two
 * payloads match when their entries agree in the same order.
 */
package com.renrito.category.npcategorylist.data

import model.BaseModel

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class NpCategoryDataCheckBannerData (
    @SerialName("content")
    val contentList: List<NpCategoryDataCheckBannerContent>? = null,
) : BaseModel {

    // Entries match when id, keyword and link value (null taken as "") are equal; a null list counts as empty.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as NpCategoryDataCheckBannerData
        // Sizes are checked first because zip stops at the shorter list, so without this step a
        // prefix would compare equal.
        if ((contentList ?: emptyList()).size != (other.contentList ?: emptyList()).size) return false
        return (contentList ?: emptyList()).zip(other.contentList ?: emptyList()).all { (first, second) ->
            first.id == second.id &&
                first.keyword == second.keyword &&
                (first.link?.value ?: "") == (second.link?.value ?: "")
        }
    }

    /**
     * Hashes the same fields that equals compares, with a null link value taken as "", so equal
     * objects hash alike; null and empty lists both give 1.
     */
    override fun hashCode(): Int = (contentList ?: emptyList()).fold(1) { acc, item ->
        31 * acc + listOf(item.id, item.keyword, item.link?.value ?: "").hashCode()
    }
}
