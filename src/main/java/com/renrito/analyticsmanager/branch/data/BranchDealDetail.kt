/*
 * Gson model of a deal detail: a constructor-set name and an optional list of product entries read
 * from camelCase JSON keys.
 */
package com.renrito.analyticsmanager.branch.data

import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName

data class BranchDealDetail (
        val name:String) {

    class UniversalObject {
        @SerializedName("productName")
        var productName:String? = null
        @SerializedName("price")
        var price:Double? = null
        @SerializedName("quantity")
        var quantity:Int? = null
        /**
         * Held as a raw JsonObject so metadata of any shape passes through without a matching
         * class.
         */
        @SerializedName("customMetadata")
        var customMetadata: JsonObject? = null
    }

    @SerializedName("contentItems")
    var contentItems:List<UniversalObject>? = null
}
