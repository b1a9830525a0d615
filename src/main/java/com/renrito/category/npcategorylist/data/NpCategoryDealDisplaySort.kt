/*
 * Mutable serializable record of an index, a name and a nullable type; each has a default, so
 * missing keys still decode.
 */
package com.renrito.category.npcategorylist.data

import kotlinx.serialization.Serializable

@Serializable
class NpCategoryDealDisplaySort(
        var idx: Int = 0,
        var name: String = "",
        var type: String? = "") {

}
