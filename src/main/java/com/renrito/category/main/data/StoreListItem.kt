/*
 * Pairs a store's CategoryStoreItem link with its partnerIdEnc string; either is null when absent.
 */
package com.renrito.category.main.data

import com.google.gson.annotations.SerializedName

data class StoreListItem(
    @SerializedName("link")
    val link : CategoryStoreItem? = null,
    @SerializedName("partnerIdEnc")
    val partnerIdEnc : String? = null,
)
