/*
 * Gson model of a Facebook app event: the event name, fb_-prefixed content, currency, item count
 * and order parameters, and a numeric value to sum. Setters are private, so values arrive only
 * through reflective deserialization.
 */
package com.renrito.analyticsmanager.facebook.data

import app.bundle.annotation.ExcludeFromBundle
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class FacebookLogData (
        @Expose
        @SerializedName("_eventName")
        @field:ExcludeFromBundle(excludeBundle = true)
        val eventName:String? = null
) {
        /**
         * Only eventName takes part in data-class equality and toString; these body properties do
         * not.
         */
        @Expose
        @SerializedName("fb_content_id")
        var fbContentId:String? = null
            private set
        @Expose
        @SerializedName("fb_content_type")
        var fbContentType:String? = null
            private set
        @Expose
        @SerializedName("fb_content")
        var fbContent:String? = null
            private set
        @Expose
        @SerializedName("fb_currency")
        var fbCurrency:String? = null
            private set
        @Expose
        @SerializedName("fb_description")
        var fbDescription:String? = null
            private set
        @Expose
        @SerializedName("fb_num_items")
        var fbNumItems:Int? = null
            private set
        @Expose
        @SerializedName("fb_order_id")
        var fbOrderId:String? = null
            private set
        @Expose
        @SerializedName("_valueToSum")
        @ExcludeFromBundle(excludeBundle = true)
        var valueToSum:Double? = null
            private set
}
