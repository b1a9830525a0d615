/*
 * Holds a store's name, id, type and link, each null unless its JSON key supplies a value.
 */
package com.renrito.data

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
class StoreInfo {

    @SerializedName("name")
    var name: String? = null

    @SerializedName("id")
    var id: String? = null

    @SerializedName("type")
    var type: String? = null

    @SerializedName("link")
    var link: NPLink? = null
}
