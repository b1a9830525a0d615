/*
 * Declares search-keyword storage in which every member has a default: reads give null or false
 * and writes do nothing.
 */
package app.review.bridge

interface SearchKeywordStore {
    @Throws(InterruptedException::class)
    fun getRecentSearchKeyword(): String? = null

    fun setEnableSearchKeyword(isEnable: Boolean) {}

    @Throws(InterruptedException::class)
    fun isEnableSearchKeyword(): Boolean = false

    fun putSearchKeyword(searchKeyword: String) {}

    fun removeSearchKeyword(searchKeyword: String?) {}

    fun clearSearchKeyword() {}
}
