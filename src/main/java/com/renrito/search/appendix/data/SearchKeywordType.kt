package com.renrito.search.appendix.data

/**
 * Where a keyword chosen on the search page came from.
 */
enum class SearchKeywordType {
    RECENT_SEARCH_KEYWORD,
    POPULAR_SEARCH_KEYWORD,
    AUTO_COMPLETE_SEARCH_KEYWORD,
    RECOMMEND_KEYWORD
}
