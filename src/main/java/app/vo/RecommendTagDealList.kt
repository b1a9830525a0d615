/*
 * Holds one tag name together with its deals.
 */
package app.vo

import com.renrito.category.npcategorylist.data.CategoryRecommendDeal

data class RecommendTagDealList(
    val tagName: String,
    val tagDealList: List<CategoryRecommendDeal>
){
    fun getTagDeal(idx : Int): CategoryRecommendDeal {
        // A negative or out-of-range index yields a newly built default deal.
        return tagDealList.getOrNull(idx) ?: CategoryRecommendDeal()
    }
}
