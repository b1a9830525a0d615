/*
 * Gson model of a Branch event log: name, product items, event-level revenue and transaction data,
 * and an alias, all nullable. Body properties have private setters, so other code can only read
 * them; Gson fills them by writing fields reflectively.
 */
package com.renrito.analyticsmanager.branch.data

import com.google.gson.JsonObject
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class BranchLogData (
        @Expose
        @SerializedName("name")
        val name:String? = null
) {
    data class ContentItems(
            @Expose
            @SerializedName("\$quantity")
            val quantity:Double? = null
    ) {
        @Expose
        @SerializedName("\$product_name")
        var productName:String? = null
            private set
        @Expose
        @SerializedName("\$price")
        var price:Double? = null
            private set
        @Expose
        @SerializedName("\$currency")
        var currency:String? = null
            private set
        @Expose
        @SerializedName("\$custom_fields")
        var customFields:JsonObject? = null
            private set
    }

    data class EventData(
            @Expose
            @SerializedName("currency")
            val currency:String? = null
    ) {
        /**
         * Being outside the constructor, revenue and the properties below are left out of
         * EventData's data-class equals, hashCode and toString.
         */
        @Expose
        @SerializedName("revenue")
        var revenue:Double? = null
            private set
        @Expose
        @SerializedName("transaction_id")
        var transactionId:String? = null
            private set
        @Expose
        @SerializedName("search_query")
        var searchQuery:String? = null
            private set
        @Expose
        @SerializedName("custom_datas")
        var customDatas:JsonObject? = null
            private set
    }

    @Expose
    @SerializedName("content_items")
    var contentItems: List<ContentItems>? = null
        private set

    @Expose
    @SerializedName("event_data")
    var eventData:EventData? = null
        private set

    @Expose
    @SerializedName("customer_event_alias")
    var customerEventAlias:String? = null
        private set
}
