/*
 * Gson model of the cart count response; both counts are nullable, and CartManager treats a
 * missing cartQty as zero.
 */
package com.renrito.wmpwebmanager.cart

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class Cart(
        @SerializedName("cartQty")      @Expose val cartQty: Int? = null,
        @SerializedName("martQty")      @Expose val martQty: Int? = null
)
