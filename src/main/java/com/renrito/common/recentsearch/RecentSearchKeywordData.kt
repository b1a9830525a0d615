/*
 * Holds one recent search entry that kotlinx.serialization can serialize, with DIFF for comparing
 * entries in a RecyclerView list.
 */
package com.renrito.common.recentsearch

import androidx.recyclerview.widget.DiffUtil
import kotlinx.serialization.Serializable

/**
 * 최근 검색어 데이터 클래스
 */
@Serializable
data class RecentSearchKeywordData(
    val keyword: String,
    val date: String,
    val timeStamp: Long? = null,
) {
    companion object {
        val DIFF = object : DiffUtil.ItemCallback<RecentSearchKeywordData>() {
            // Entries count as the same item only when both keyword and date match; timeStamp is
            // not compared.
            override fun areItemsTheSame(oldItem: RecentSearchKeywordData, newItem: RecentSearchKeywordData): Boolean = oldItem.keyword == newItem.keyword && oldItem.date == newItem.date

            override fun areContentsTheSame(oldItem: RecentSearchKeywordData, newItem: RecentSearchKeywordData): Boolean = false
        }
    }
}
