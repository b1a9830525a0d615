/*
 * Turns a recommendation result set into deal lists grouped by representative tag name, each
 * capped at a display count, and builds one numbered filter per group. Equality and hashing depend
 * only on these two derived lists.
 */
package app.vo

import com.renrito.category.npcategorylist.data.ResultSet
import com.renrito.category.npcategorylist.data.StaticInfo

class RecentlyRecommendData(
    private val recentlyRecommendData: ResultSet
) {
    /**
     * Falls back to 6 when page info or its count is absent, so 10 deals under one tag keep only
     * the first 6.
     */
    private val displayCount:Int = recentlyRecommendData.pageInfo?.basisDisplayCnt ?: 6
    val description : StaticInfo = recentlyRecommendData.staticInfo ?: StaticInfo()
    /**
     * Groups keep the order in which each tag name first appears, and every kept deal gets this
     * description assigned in place.
     */
    val tagDealList : List<RecommendTagDealList> = recentlyRecommendData.deals
        ?.groupBy { it.representativeName }  // 대표태그명을 기준으로 그룹화
        ?.filter { !it.key.isNullOrEmpty() && it.value.isNotEmpty() }  // 대표 태그명과 리스트가 유효한 경우만 필터링
        ?.map { RecommendTagDealList(tagName = it.key!!, tagDealList = it.value.take(displayCount).onEach { it.description = description } ) } // 리스트를 displayCount 만큼 자름
        ?: emptyList()// 태그 데이터가 없는경우
    /**
     * The index follows the position in tagDealList, so tags A and B become filter 0 named "#A"
     * and filter 1 named "#B".
     */
    val filterList : List<RecommendTagFilter> =  tagDealList.filter { it.tagName.isNotEmpty() && it.tagDealList.isNotEmpty() }
        .mapIndexed { idx, recommendTagDealList ->
            RecommendTagFilter(description, idx, DEFAULT_PREFIX + recommendTagDealList.tagName, recommendTagDealList.tagName)
        }

    // compares the tag lists and filter lists pairwise
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as RecentlyRecommendData
        // Elements are compared in order, so the same groups in a different order are not equal.
        if (tagDealList.size != other.tagDealList.size || !tagDealList.zip(other.tagDealList).all { (first, second) -> first == second }) return false
        return filterList.size == other.filterList.size && filterList.zip(other.filterList).all { (first, second) -> first == second }
    }

    override fun hashCode(): Int {
        var result = tagDealList.hashCode()
        result = 31 * result + filterList.hashCode()
        return result
    }

    companion object {
        const val DEFAULT_PREFIX  = "#" // 추천태그 필터 앞에 저장될 기본값
    }
}
