/*
 * Represents one recent search keyword. It fixes the type to RECENT_SEARCH_KEYWORD and passes the
 * keyword, date and timestamp to KeywordBaseData; DIFF tells DiffUtil when two entries match.
 */
package com.renrito.search.appendix.data

import androidx.recyclerview.widget.DiffUtil

/**
 * 검색 바디 > 최근 검색어 데이터 클래스
 * */
class RecentSearchKeywordData(
    keyword: String = "",
    date: String = "",
    timestamp: Long?
) : KeywordBaseData(
    keyword = keyword,
    date = date,
    timestamp = timestamp,
    type = SearchKeywordType.RECENT_SEARCH_KEYWORD
) {
    companion object {
        val DIFF = object : DiffUtil.ItemCallback<RecentSearchKeywordData>() {
            override fun areItemsTheSame(oldItem: RecentSearchKeywordData, newItem: RecentSearchKeywordData): Boolean {
                return oldItem.keyword == newItem.keyword &&
                        oldItem.date == newItem.date
            }

            override fun areContentsTheSame(oldItem: RecentSearchKeywordData, newItem: RecentSearchKeywordData): Boolean {
                // Always false, so DiffUtil reports every matched entry as changed and rebinds it
                // on each update.
                return false
            }
        }
    }
}
