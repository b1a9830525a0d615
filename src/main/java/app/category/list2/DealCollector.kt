/*
 * Collects deals into one map so duplicates can be skipped. addDeal keys by link value, while
 * addIfNotExists and isNotExists key by dealId, all in the same map.
 */
package app.category.list2

import app.util5.StringUtils
import com.renrito.data.DealObject

class DealCollector<DEAL_TYPE : DealObject> {
    private val deals: MutableMap<String, DEAL_TYPE> = mutableMapOf();


    /**
     * Deals with a null or empty link are dropped; the first deal stored for a link is kept.
     */
    fun addDeal(deal:DEAL_TYPE) {
        val link = deal.getLinkValue(deal)

        if (StringUtils.isNotNullEmpty(link)) {
            if (!deals.containsKey(link)) {
                deals[link!!] = deal
            }
        }
    }

    /**
     * Returns true only when a new dealId was stored, false on empty id or duplicate.
     */
    fun addIfNotExists(deal: DEAL_TYPE) : Boolean {
        val key = deal.dealId
        if (StringUtils.isNotNullEmpty(key)) {
            if (!deals.containsKey(key)) {
                deals[key!!] = deal
                return true;
            }
        }

        return false;
    }

    fun isNotExists(deal: DealObject) : Boolean {
        return !deals.containsKey(deal.dealId)
    }

}
