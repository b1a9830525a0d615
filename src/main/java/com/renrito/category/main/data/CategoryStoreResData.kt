/*
 * Holds the response's top-level "data" object, parsed by Gson into StoreData.
 */
package com.renrito.category.main.data

import com.google.gson.annotations.SerializedName

data class CategoryStoreResData(
    @SerializedName("data")
    val data : StoreData? = null,
)
