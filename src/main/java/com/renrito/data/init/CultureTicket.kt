package com.renrito.data.init

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

/** The init answer's "cultureTicket": the culture ticket product page. */
@Serializable
class CultureTicket {
    @SerializedName("product")
    var product: Product? = null

    @Serializable
    class Product {
        @SerializedName("productDetailUrl")
        var productDetailUrl: String? = null
    }
}
