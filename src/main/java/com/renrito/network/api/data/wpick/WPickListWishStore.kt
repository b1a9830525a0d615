/*
 * Holds wish-store section titles and deal lists with an expiry in seconds.
 */
package com.renrito.network.api.data.wpick

import com.renrito.data.Deal

class WPickListWishStore {
    var expirySeconds: Long = 0L
    var sectionTitles = arrayListOf<String>()
    val deals = arrayListOf<Deal>()
    val wishDeals = arrayListOf<Deal>()
}
