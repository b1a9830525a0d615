package com.renrito.network.api.data.search

/** One check filter of the expanded search (free shipping and the like): its type as key, name and explanation. */
class FreeShip {
    var key: String = ""
    var name: String = ""
    var explanation: String = ""
}
