/*
 * Holds one category option that both kotlinx.serialization and Gson read and write. Each of the
 * four nested-object settings is kept as a pair under one JSON key. The Gson-typed property is
 * hidden from kotlinx by @Transient, and the kotlinx-typed copy is hidden from Gson by the JVM
 * transient modifier. Reading the Gson property passes both values through
 * convertSerializationToGsonJsonObject. equals and hashCode read through those getters, so both
 * objects are refreshed before they are compared.
 */
package com.renrito.network.api.data.category

import com.google.gson.JsonObject
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient
import app.util4.convertSerializationToGsonJsonObject
import app.util4.equalsGsonJasonObject

@Serializable
class Option {
    // The Gson value is refreshed from the kotlinx.serialization value on each read.
    @Expose
    @Transient
    @SerializedName("titleInfo")
    var titleInfo: JsonObject? = null
        get() {
            // The helper gets the current Gson value and the kotlinx copy, and its result replaces
            // the backing field on every read. A value set directly is therefore handed back to
            // the helper rather than returned unchanged.
            field = convertSerializationToGsonJsonObject(field, titleInfoForSerialization)
            return field
        }

    // Serialized by kotlinx.serialization only; Gson skips it.
    @kotlin.jvm.Transient
    @SerialName("titleInfo")
    var titleInfoForSerialization: kotlinx.serialization.json.JsonObject? = null

    /**
     * Follows the same pattern as titleInfo, with navigationInfoForSerialization as its kotlinx
     * copy.
     */
    @Expose
    @Transient
    @SerializedName("navigationInfo")
    var navigationInfo: JsonObject? = null
        get() {
            field = convertSerializationToGsonJsonObject(field, navigationInfoForSerialization)
            return field
        }

    /**
     * Uses the same key as the Gson property's SerializedName, so both libraries map
     * navigationInfo to one JSON field.
     */
    @kotlin.jvm.Transient
    @SerialName("navigationInfo")
    var navigationInfoForSerialization: kotlinx.serialization.json.JsonObject? = null

    @Expose
    @Transient
    @SerializedName("edgeSwipeBack")
    var edgeSwipeBack: JsonObject? = null
        get() {
            // Refreshed from edgeSwipeBackForSerialization on each read, the same way as
            // titleInfo.
            field = convertSerializationToGsonJsonObject(field, edgeSwipeBackForSerialization)
            return field
        }

    @kotlin.jvm.Transient
    @SerialName("edgeSwipeBack")
    var edgeSwipeBackForSerialization: kotlinx.serialization.json.JsonObject? = null

    @Expose
    @Transient
    @SerializedName("swipeRefreshInfo")
    var swipeRefreshInfo: JsonObject? = null
        get() {
            // Refreshed from swipeRefreshInfoForSerialization on each read, the same way as
            // titleInfo.
            field = convertSerializationToGsonJsonObject(field, swipeRefreshInfoForSerialization)
            return field
        }

    @kotlin.jvm.Transient
    @SerialName("swipeRefreshInfo")
    var swipeRefreshInfoForSerialization: kotlinx.serialization.json.JsonObject? = null

    @Expose
    @SerializedName("wMain")
    var wMain: Boolean = false

    @Expose
    @SerializedName("openWindow")
    var openWindow: Boolean = false

    @Expose
    @SerializedName("redirectUrl")
    var redirectUrl: String? = null

    @Expose
    @SerializedName("scheme")
    var scheme: String? = null

    /**
     * Defaults to true, unlike wMain and openWindow, and keeps that value when the key is missing
     * from the input.
     */
    @Expose
    @SerializedName("appFinish")
    var appFinish: Boolean = true

    @Expose
    @SerializedName("mId")
    var mId: String? = null

    @Expose
    @SerializedName("reviewSeq")
    var reviewSeq: String? = null

    @Expose
    @SerializedName("orderOptionNo")
    var orderOptionNo: String? = null

    @Expose
    @SerializedName("packageName")
    var packageName: String? = null

    @Expose
    @SerializedName("webUrl")
    var webUrl: String? = null

    @Expose
    @SerializedName("webType")
    var webType: String? = null

    @Expose
    @SerializedName("tabId")
    var tabId: Int? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Option) return false
        // equalsGsonJasonObject is called on a receiver that may be null, so it must handle two
        // absent objects and one absent object itself.
        if (!titleInfo.equalsGsonJasonObject(other.titleInfo)) return false
        if (!navigationInfo.equalsGsonJasonObject(other.navigationInfo)) return false
        if (!edgeSwipeBack.equalsGsonJasonObject(other.edgeSwipeBack)) return false
        if (!swipeRefreshInfo.equalsGsonJasonObject(other.swipeRefreshInfo)) return false
        if (wMain != other.wMain) return false
        if (openWindow != other.openWindow) return false
        if (redirectUrl != other.redirectUrl) return false
        if (scheme != other.scheme) return false
        if (appFinish != other.appFinish) return false
        if (mId != other.mId) return false
        if (reviewSeq != other.reviewSeq) return false
        if (orderOptionNo != other.orderOptionNo) return false
        if (packageName != other.packageName) return false
        if (webUrl != other.webUrl) return false
        if (webType != other.webType) return false
        return tabId == other.tabId
    }

    override fun hashCode(): Int {
        // Hashes through the getters, matching equals(), so both sides are converted from their
        // kotlinx copies first.
        var result = titleInfo?.hashCode() ?: 0
        result = 31 * result + (navigationInfo?.hashCode() ?: 0)
        result = 31 * result + (edgeSwipeBack?.hashCode() ?: 0)
        result = 31 * result + (swipeRefreshInfo?.hashCode() ?: 0)
        // Boolean.hashCode gives 1231 for true and 1237 for false, so wMain and openWindow change
        // the result even though both default to false.
        result = 31 * result + wMain.hashCode()
        result = 31 * result + openWindow.hashCode()
        // scheme and appFinish are compared in equals but left out of the hash. Objects that are
        // equal still hash alike; options that differ only in those fields collide.
        result = 31 * result + (redirectUrl?.hashCode() ?: 0)
        result = 31 * result + (mId?.hashCode() ?: 0)
        result = 31 * result + (reviewSeq?.hashCode() ?: 0)
        result = 31 * result + (orderOptionNo?.hashCode() ?: 0)
        result = 31 * result + (packageName?.hashCode() ?: 0)
        result = 31 * result + (webUrl?.hashCode() ?: 0)
        result = 31 * result + (webType?.hashCode() ?: 0)
        // A tabId of 5 adds 5 and null adds 0. Each 31 * result step wraps silently on Int
        // overflow.
        result = 31 * result + (tabId ?: 0)
        return result
    }
}
