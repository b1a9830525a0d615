/*
 * Holds popular search results as a list of search Hit items, empty by default.
 */
package com.renrito.network.api.data.wpick

import com.renrito.network.api.data.search.Hit

class PopularSearchData {
    var hits: List<Hit> = emptyList()
}
