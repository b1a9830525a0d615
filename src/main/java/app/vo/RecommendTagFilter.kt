/*
 * Describes one selectable tag filter by its position, its display name and its raw tag value, and
 * carries the shared description alongside.
 */
package app.vo

import com.renrito.category.npcategorylist.data.StaticInfo

data class RecommendTagFilter(
    val description: StaticInfo,
    val index: Int,
    val name: String,
    val value: String
) {
    // description is left out of equality and hashing
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as RecommendTagFilter
        if (index != other.index) return false
        if (name != other.name) return false
        if (value != other.value) return false
        return true
    }

    /**
     * Mixes index, name and value with multiplier 31, the same fields equals compares, so equal
     * filters hash alike.
     */
    override fun hashCode(): Int {
        var result = index
        result = 31 * result + name.hashCode()
        result = 31 * result + value.hashCode()
        return result
    }
}
