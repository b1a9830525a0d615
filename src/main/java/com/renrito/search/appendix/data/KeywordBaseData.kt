package com.renrito.search.appendix.data

/**
 * A keyword shown on the search page with the date and time it was searched and its kind.
 */
open class KeywordBaseData(
    val keyword: String,
    val date: String,
    val timestamp: Long?,
    val type: SearchKeywordType
)
