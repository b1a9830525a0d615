/*
 * Holds a list of TimeDeals groups, each with a main deal and further deals.
 */
package com.renrito.network.api.data.wpick

class TimeSpecialDeals {
    val times = ArrayList<TimeDeals>()
}
