/*
 * Wraps the payload found under the JSON key data, which stays null when the key is absent.
 */
package com.renrito.network.api.data.search

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class CatalogMore(

    @Expose
    @SerializedName("data")
    var data: CatalogMoreData? = null

)
