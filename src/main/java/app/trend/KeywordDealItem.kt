/*
 * Pairs a trend keyword with the one deal shown for it.
 */
package app.trend

import com.renrito.data.Deal

class KeywordDealItem {
    var keyword: String? = null
    var deal: Deal? = null
}
