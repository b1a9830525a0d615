/*
 * Holds a link preview's description, image URI, title and URI, readable by both Gson and
 * kotlinx.serialization, and passed between Android components as a Parcelable through a
 * hand-written Creator.
 */
package com.renrito.review3.common

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
data class OgTagInfo(
    @SerializedName("description")
    var description: String? = "",
    @SerializedName("imageUri")
    var imageUri: String? = "",
    @SerializedName("title")
    var title: String? = "",
    @SerializedName("uri")
    var uri: String? = ""
) : Parcelable {

    /**
     * Values are written in a fixed order that createFromParcel reads back positionally into the
     * constructor, so reordering either side swaps fields.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(description)
        out.writeString(imageUri)
        out.writeString(title)
        out.writeString(uri)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<OgTagInfo> {
        override fun createFromParcel(parcel: Parcel): OgTagInfo {
            return OgTagInfo(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<OgTagInfo?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OgTagInfo> = Creator()
    }
}
