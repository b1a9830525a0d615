/*
 * Holds link options that either Gson or kotlinx.serialization can fill from the same JSON keys.
 * Plain fields carry a name for each library. Each free-form JSON object is held twice: a Gson
 * JsonObject property that kotlinx skips, and a kotlinx JsonObject that Gson skips, both under the
 * same key. Each Gson-side getter passes its stored value and its kotlinx twin to JsonSafeUtils,
 * so callers read one property whichever library parsed the data. equals and hashCode read those
 * getters, and a companion CREATOR registers the class as Parcelable.
 */
package com.renrito.data

import android.os.Parcel
import android.os.Parcelable
import app.util4.JsonSafeUtils
import app.util4.equalsGsonJasonObject
import com.google.gson.JsonObject
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
class NPLinkOptions() : Parcelable {
    /**
     * Defaults to an empty string, not null, though null can still be assigned; hashCode copes
     * with either, since Kotlin's hashCode on a nullable receiver gives 0 for null.
     */
    @SerializedName("mallType")
    var mallType: String? = ""

    @SerializedName("gnbId")
    var gnbId: Int = 0

    @SerializedName("cateCd")
    var cateCd: Int = 0

    @SerializedName("depth")
    var depth: Int = 0

    @SerializedName("mode")
    var mode: Int = 0

    @SerializedName("gtmLabel")
    var gtmLabel: String? = null

    @SerializedName("linkSet")
    var linkSet: LinkSet? = null

    /**
     * The kotlinx Transient annotation keeps this Gson-typed property out of kotlinx
     * serialization, and queryForSerialize below takes the "query" key for that library instead.
     */
    @Expose
    @SerializedName("query")
    @Transient
    var linkQuery : JsonObject? = null
        get() {
            // Writes the converted result back into the backing field before returning it, so each
            // read starts from whatever the previous read stored.
            field = JsonSafeUtils.convertSerializationToGsonJsonObject(field, queryForSerialize)
            return field
        }

    // kotlinx.serialization counterpart of linkQuery; skipped by Gson
    @SerialName("query")
    @kotlin.jvm.Transient
    var queryForSerialize: kotlinx.serialization.json.JsonObject? = null

    @Expose
    @SerializedName("count")
    var count : String? = null

    @Expose
    @SerializedName("wMain")
    var wMain : Boolean? = null

    @Expose
    @SerializedName("searchTabType")
    var searchTabType : String? = null

    /**
     * Same pairing as linkQuery: kotlinx fills titleInfoInfoForSerialize from "titleInfo", and
     * this getter passes it to JsonSafeUtils with the stored value.
     */
    @Expose
    @SerializedName("titleInfo")
    @Transient
    var titleInfo : JsonObject? = null
        get() {
            field = JsonSafeUtils.convertSerializationToGsonJsonObject(field, titleInfoInfoForSerialize)
            return field
        }

    @SerialName("titleInfo")
    @kotlin.jvm.Transient
    var titleInfoInfoForSerialize: kotlinx.serialization.json.JsonObject? = null

    @Expose
    @SerializedName("navigationInfo")
    @Transient
    var navigationInfo : JsonObject? = null
        get() {
            field = JsonSafeUtils.convertSerializationToGsonJsonObject(field, navigationInfoForSerialize)
            return field
        }


    /**
     * The JVM transient modifier makes Gson skip this field under its default exclusion rules,
     * leaving the "navigationInfo" key to the Gson property above.
     */
    @SerialName("navigationInfo")
    @kotlin.jvm.Transient
    var navigationInfoForSerialize: kotlinx.serialization.json.JsonObject? = null

    @Expose
    @SerializedName("swipeRefreshInfo")
    @Transient
    var swipeRefreshInfo : JsonObject? = null
        get() {
            // Any read of swipeRefreshInfo, including those made by equals and hashCode, can
            // replace its stored field.
            field = JsonSafeUtils.convertSerializationToGsonJsonObject(field, swipeRefreshInfoForSerialize)
            return field
        }

    @SerialName("swipeRefreshInfo")
    @kotlin.jvm.Transient
    var swipeRefreshInfoForSerialize: kotlinx.serialization.json.JsonObject? = null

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

    @Expose
    @SerializedName("orderOptionNo")
    var orderOptionNo: String? = null

    @Expose
    @SerializedName("reviewSeq")
    var reviewSeq: String? = null

    override fun describeContents(): Int {
        return 0
    }


    /**
     * Compares field by field; because of the javaClass check, a subclass instance is never equal
     * to a plain NPLinkOptions.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as NPLinkOptions

        if (mallType != other.mallType) return false
        if (gnbId != other.gnbId) return false
        if (cateCd != other.cateCd) return false
        if (depth != other.depth) return false
        if (mode != other.mode) return false
        if (gtmLabel != other.gtmLabel) return false
        if (linkSet != other.linkSet) return false
        if (count != other.count) return false
        if (wMain != other.wMain) return false
        if (searchTabType != other.searchTabType) return false
        // Reads the four JSON objects through their getters, so a comparison can update both
        // instances' backing fields, and compares them with the equalsGsonJasonObject extension
        // instead of !=.
        if (!linkQuery.equalsGsonJasonObject(other.linkQuery)) return false
        if (!titleInfo.equalsGsonJasonObject(other.titleInfo)) return false
        if (!navigationInfo.equalsGsonJasonObject(other.navigationInfo)) return false
        if (!swipeRefreshInfo.equalsGsonJasonObject(other.swipeRefreshInfo)) return false
        if (packageName != other.packageName) return false
        if (webUrl != other.webUrl) return false
        if (webType != other.webType) return false
        if (tabId != other.tabId) return false
        if (orderOptionNo != other.orderOptionNo) return false
        if (reviewSeq != other.reviewSeq) return false

        return true
    }


    override fun hashCode(): Int {
        var result = mallType.hashCode()
        // Each step multiplies the running value by 31 and adds the next field, in the order
        // equals checks them; for example, a running value of 2 followed by cateCd 3 gives 31 * 2
        // + 3 = 65.
        result = 31 * result + gnbId
        result = 31 * result + cateCd
        result = 31 * result + depth
        result = 31 * result + mode
        result = 31 * result + (gtmLabel?.hashCode() ?: 0)
        result = 31 * result + (linkSet?.hashCode() ?: 0)
        // Hashes through the getters, matching equals, so the conversion runs here as well.
        result = 31 * result + (linkQuery?.hashCode() ?: 0)
        result = 31 * result + (count?.hashCode() ?: 0)
        result = 31 * result + (wMain?.hashCode() ?: 0)
        result = 31 * result + (searchTabType?.hashCode() ?: 0)
        result = 31 * result + (titleInfo?.hashCode() ?: 0)
        result = 31 * result + (navigationInfo?.hashCode() ?: 0)
        result = 31 * result + (swipeRefreshInfo?.hashCode() ?: 0)
        result = 31 * result + (packageName?.hashCode() ?: 0)
        result = 31 * result + (webUrl?.hashCode() ?: 0)
        result = 31 * result + (webType?.hashCode() ?: 0)
        // A null tabId contributes 0, the same as a tabId of 0.
        result = 31 * result + (tabId ?: 0)
        result = 31 * result + (orderOptionNo?.hashCode() ?: 0)
        result = 31 * result + (reviewSeq?.hashCode() ?: 0)
        return result
    }


    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1);
    }

    class ParcelCreator : Parcelable.Creator<NPLinkOptions> {
        override fun createFromParcel(`in`: Parcel): NPLinkOptions {
            `in`.readInt()
            return NPLinkOptions()
        }

        override fun newArray(size: Int): Array<NPLinkOptions?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NPLinkOptions> = ParcelCreator()
    }
}
