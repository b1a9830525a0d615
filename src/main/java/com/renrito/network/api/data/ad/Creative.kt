/*
 * Models an ad creative that can be read from JSON by either Gson or kotlinx.serialization, with
 * each field annotated for both. The two libraries fill different properties for "video": Gson
 * sets creativeVideo directly, while kotlinx.serialization sets videoForSerialize. The
 * creativeVideo getter converts the kotlinx value into a Gson object the first time it is read.
 */
package com.renrito.network.api.data.ad

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.renrito.data.Deal
import com.renrito.data.NPLink
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
class Creative {
    @Expose
    @SerializedName("type")
    var type: String? = null

    @Expose
    @SerializedName("image")
    var image: Image? = null

    @Expose
    @SerializedName("logos")
    var logos: ArrayList<Logo>? = null

    @Expose
    @SerializedName("moreview")
    var moreview: MoreView? = null

    /**
     * Both libraries read the JSON key "deals" into this property, even though its name differs.
     */
    @Expose
    @SerializedName("deals")
    @SerialName("deals")
    var npDeals: ArrayList<Deal>? = null

    // Built lazily from videoForSerialize when Gson did not fill it
    @Expose
    @SerializedName("video")
    @Transient
    var creativeVideo: JsonObject? = null
        get() {
            // Conversion happens only when Gson left the field empty and kotlinx supplied a value;
            // once it succeeds, the result is stored, so later reads skip the re-parse.
            if (field == null && videoForSerialize != null) {
                // A parse failure gives null rather than throwing, and it leaves the field empty,
                // so the next read tries the conversion again.
                field = runCatching {
                    Gson().fromJson(
                        videoForSerialize.toString(),
                        JsonObject::class.java
                    )
                }.getOrNull()
            }

            return field
        }

    // Skipped by Gson; filled from "video" by kotlinx.serialization
    @SerialName("video")
    @kotlin.jvm.Transient
    var videoForSerialize: kotlinx.serialization.json.JsonObject? = null

    @Transient
    var deal: Deal? = null

    @Serializable
    data class Image(
        @Expose
        @SerializedName("url")
        var url: String? = null,
        @Expose
        @SerializedName("width")
        var width: Int = 0,
        @Expose
        @SerializedName("height")
        var height: Int = 0,
        @Expose
        @SerializedName("type")
        var type: String? = null,
        @Expose
        @SerializedName("landing")
        var landing: Landing? = null,
        @Expose
        @SerializedName("link")
        var link: NPLink? = null,
        @Expose
        @SerializedName("tracker")
        var tracker: Tracker? = null,
    ) {

         /**
          * Returns the height-to-width ratio, for example 360 / 640 = 0.5625. If either side is
          * zero or negative, it returns defaultRate instead.
          */
         fun getRate(defaultRate: Float = 0.26f): Float {
            return if (width > 0 && height > 0) {
                height / width.toFloat()
            } else {
                defaultRate
            }
        }
    }

    /**
     * Holds its own nested Creative, so logo data can contain a full creative.
     */
    @Serializable
    data class Logo(
        @Expose
        @SerializedName("addId")
        var addId: String? = null,
        @Expose
        @SerializedName("logoUrl")
        var logoUrl: String? = null,
        @Expose
        @SerializedName("brandName")
        var brandName: String? = null,
        @Expose
        @SerializedName("creative")
        var creative: Creative? = null,
        @Expose
        @SerializedName("tracker")
        var tracker: Tracker? = null,
    )

    @Serializable
    data class MoreView(
        @Expose
        @SerializedName("link")
        var link: NPLink? = null,
        @Expose
        @SerializedName("tracker")
        var tracker: Tracker? = null,
    )
}
