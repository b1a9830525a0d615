/*
 * Describes one trend keyword with its ranking, an increase value, a new flag and the product
 * deals attached to it.
 */
package com.renrito.network.api.data.wpick

import com.renrito.data.Deal

class TrendKeyword {
    var ranking = 0
    var increased = 0
    var new_ = false
    var keyword: String = ""
    var products: ArrayList<Deal> = ArrayList()
}
