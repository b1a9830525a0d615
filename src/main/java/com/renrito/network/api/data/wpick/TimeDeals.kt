/*
 * Groups one optional main deal with a list of further deals.
 */
package com.renrito.network.api.data.wpick

import com.renrito.data.Deal

class TimeDeals {
    val main: Deal? = null
    val deals = ArrayList<Deal>()
}
