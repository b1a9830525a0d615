package com.renrito.search.appendix.data

/**
 * The sections of the search appendix; NONE asks for no single section (the whole page).
 */
enum class NpSearchAppendixItemType {
    NONE,
    POPULAR_KEYWORDS,
    RECOMMEND_KEYWORDS
}
