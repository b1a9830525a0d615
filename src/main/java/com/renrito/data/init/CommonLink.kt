package com.renrito.data.init

import com.google.gson.annotations.SerializedName
import com.renrito.network.api.data.category.Link
import kotlinx.serialization.Serializable

/** The init answer's "commonLink": links shared by several screens. */
@Serializable
class CommonLink {
    @SerializedName("best")
    var best: Link? = null
}
