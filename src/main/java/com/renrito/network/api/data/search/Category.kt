package com.renrito.network.api.data.search

/**
 * One category of the expanded search filter ("depth", "parentId", "id", "name") with its child
 * categories, filled by ApiNpSearch.
 */
class Category {
    var depth: Int = -1
    var parentGnbId: Int = -1
    var gnbId: Int = -1
    var gnbName: String = ""
    val categories = ArrayList<Category>()
}
