/*
 * Holds the storeGroupList array as StoreGroupList entries, null when the key is missing.
 */
package com.renrito.category.main.data

import com.google.gson.annotations.SerializedName

data class StoreData(
    @SerializedName("storeGroupList")
    val storeGroupList : List<StoreGroupList>? = null,
)
