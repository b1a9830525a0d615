/*
 * Holds the unified search bar settings as nested value objects whose fields are mapped from JSON
 * keys by @SerializedName, with every class also marked @Serializable. Search groups the keyword
 * list, the default keyword, the best pick and AI product endpoints, and the web search URLs. Each
 * class compares by field values rather than by identity. Its hashCode folds the same fields in
 * the same order, so objects that are equal also hash alike, and a null field hashes to 0 through
 * Kotlin's nullable hashCode.
 */
package com.renrito.data.init

import com.google.gson.annotations.SerializedName
import com.renrito.data.NPLink
import kotlinx.serialization.Serializable

//통합 검색바 데이터
@Serializable
class Search {
    /**
     * Lists compare element by element, so two Search objects match only when their keyword lists
     * have the same order and pairwise-equal SearchKeyword values.
     */
    @SerializedName("searchKeyword")
    var searchKeyword: List<SearchKeyword>? = null

    @SerializedName("searchKeywordUrl")
    var searchKeywordUrl: String? = null

    @SerializedName("defaultSearchKeyword")
    var defaultSearchKeyword: String? = null

    @SerializedName("bestPick")
    var bestPick: BestPick? = null

    @SerializedName("bestAiProduct")
    var bestAiProduct: BestAiProduct? = null

    @SerializedName("web")
    var web: Web? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Search) return false

        // Nested objects are compared through their own equals overrides, so a difference deep
        // inside Web or BestPick makes the whole Search unequal.
        if (searchKeyword != other.searchKeyword) return false
        if (searchKeywordUrl != other.searchKeywordUrl) return false
        if (defaultSearchKeyword != other.defaultSearchKeyword) return false
        if (bestPick != other.bestPick) return false
        if (bestAiProduct != other.bestAiProduct) return false
        if (web != other.web) return false

        return true
    }

    override fun hashCode(): Int {
        // Each step computes result = 31 * result + next field hash; for example, a Search with
        // all six fields null hashes to 0.
        var result = searchKeyword.hashCode()
        result = 31 * result + searchKeywordUrl.hashCode()
        result = 31 * result + defaultSearchKeyword.hashCode()
        result = 31 * result + bestPick.hashCode()
        result = 31 * result + bestAiProduct.hashCode()
        result = 31 * result + web.hashCode()
        return result
    }

    //검색바 정보
    @Serializable
    class SearchKeyword {
        @SerializedName("keyword")
        var keyword: String? = null

        @SerializedName("link")
        var link: NPLink? = null

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is SearchKeyword) return false

            if (keyword != other.keyword) return false
            if (link != other.link) return false

            return true
        }

        override fun hashCode(): Int {
            // A null keyword contributes 0, so a SearchKeyword with only a link hashes to 31 * 0 +
            // link.hashCode().
            var result = keyword.hashCode()
            result = 31 * result + link.hashCode()
            return result
        }
    }

    //best pick
    @Serializable
    class BestPick {
        @SerializedName("apiUrl")
        var apiUrl: String? = null

        /**
         * Stays 0 unless a value is assigned, and 0 takes part in equality like any other value.
         */
        @SerializedName("timeout")
        var timeout = 0

        /**
         * A fixed array of two ints that is held by a val, so the reference never changes but its
         * slots can. It is compared and hashed by content below, because IntArray equality on its
         * own is identity-based.
         */
        @SerializedName("position")
        val position // present / context
                : IntArray = IntArray(2)

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is BestPick) return false

            if (apiUrl != other.apiUrl) return false
            if (timeout != other.timeout) return false
            // contentEquals checks element by element; a plain != would compare references, so two
            // separately built objects with the same numbers would count as different.
            if (!position.contentEquals(other.position)) return false

            return true
        }

        override fun hashCode(): Int {
            var result = apiUrl.hashCode()
            result = 31 * result + timeout
            // contentHashCode keeps this hash consistent with the content-based equality check
            // above.
            result = 31 * result + position.contentHashCode()
            return result
        }
    }

    @Serializable
    class BestAiProduct {
        @SerializedName("apiUrl")
        var apiUrl: String? = null

        @SerializedName("timeout")
        var timeout = 0

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is BestAiProduct) return false

            if (apiUrl != other.apiUrl) return false
            if (timeout != other.timeout) return false

            return true
        }

        override fun hashCode(): Int {
            // For example, apiUrl null and timeout 5 give 0 * 31 + 5 = 5.
            var result = apiUrl.hashCode()
            result = 31 * result + timeout
            return result
        }
    }

    //통합 검색 서비스
    @Serializable
    class Web {
        //통합 검색 시작
        @SerializedName("entry")
        var entry // 시작 웹 영역
                : String? = null

        @SerializedName("result")
        var result // 결과 웹 영역
                : String? = null

        @SerializedName("url")
        var url // 검색 결과 페이지 url
                : String? = null

        //통합 검색 결과
        @SerializedName("totalSearchUrl")
        var totalSearchUrl // 통합검색 결과
                : String? = null

        @SerializedName("mainSearchUrl")
        var mainSearchUrl: String? = null // 무지성 메인 검색

        @SerializedName("aiPlusSearchMain")
        var aiPlusSearchMain: String? = null // 무지성 Ai검색

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Web) return false

            if (entry != other.entry) return false
            if (result != other.result) return false
            if (url != other.url) return false
            if (totalSearchUrl != other.totalSearchUrl) return false
            if (mainSearchUrl != other.mainSearchUrl) return false
            if (aiPlusSearchMain != other.aiPlusSearchMain) return false

            return true
        }

        override fun hashCode(): Int {
            var result = entry.hashCode()
            // The local var result shadows the property of the same name, so this. is needed to
            // hash the property rather than the running total.
            result = 31 * result + this.result.hashCode()
            result = 31 * result + url.hashCode()
            result = 31 * result + totalSearchUrl.hashCode()
            result = 31 * result + mainSearchUrl.hashCode()
            result = 31 * result + aiPlusSearchMain.hashCode()
            return result
        }
    }
}
