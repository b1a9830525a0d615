/*
 * Serializable trend payload of meta and trend lists, with equality that looks only at each
 * trend's keyword texts.
 */
package com.renrito.search.appendix.data

import kotlinx.serialization.Serializable

@Serializable
data class NpSearchAppendTrendData(
    val meta: NpSearchAppendTrendMeta? = null,
    val trends: List<NpSearchAppendTrend>? = null,
) {
    // Equal when the trends hold the same keyword texts in the same order; meta is not compared.
    override fun equals(other: Any?): Boolean {
        if (javaClass != other?.javaClass) return false
        other as NpSearchAppendTrendData

        // Null counts as size zero here, so null versus empty passes this check, and the checks
        // below then return false.
        if ((trends?.size ?: 0) != (other.trends?.size ?: 0)) return false
        if (trends == null && other.trends == null) return true
        if (trends == null) return false
        if (other.trends == null) return false
        return runCatching {
            trends!!.zip(other.trends!!).all { (trend1, trend2) ->
                val keywords1 = trend1.keywords ?: return@all false
                val keywords2 = trend2.keywords ?: return@all false
                keywords1.size == keywords2.size && keywords1.zip(keywords2).all { (keyword1, keyword2) ->
                    keyword1.keyword == keyword2.keyword
                }
            }
        }.getOrNull() ?: false
    }

    override fun hashCode(): Int =
        trends?.map { trend -> trend.keywords?.map { it.keyword } }.hashCode()
}
