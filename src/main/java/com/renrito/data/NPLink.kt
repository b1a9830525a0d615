/*
 * Holds one link entry as an open, mutable class. Every field has a default, so keys missing from
 * the JSON keep those defaults.
 */
package com.renrito.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

/**
 * Link item with label, description and optional image; serialized by both Gson and kotlinx.serialization.
 */
@Serializable
open class NPLink() : Parcelable {
        @SerializedName("type") var type: String? = ""
        @SerializedName("value") var value: String? = ""
        @SerializedName("label") var label: String? = ""
        @SerializedName("description") var description: String? = ""
        @SerializedName("imgUrl") var imgUrl: String? = ""
        @SerializedName("imgAlt") var imgAlt: String? = ""
        /**
         * Image width and height default to 1 rather than 0 when their keys are absent.
         */
        @SerializedName("imgWidth") var imgWidth: Int = 1
        @SerializedName("imgHeight") var imgHeight: Int = 1
        @SerializedName("iconUseYn") var iconUseYn: String? = ""
        @SerializedName("option") var option: NPLinkOptions? = null
        /**
         * Unlike the other strings, this starts as null instead of empty.
         */
        var extra: String? = null

        constructor(parcel: Parcel) : this() {
                type = parcel.readString()
                value = parcel.readString()
                label = parcel.readString()
                description = parcel.readString()
                imgUrl = parcel.readString()
                imgAlt = parcel.readString()
                imgWidth = parcel.readInt()
                imgHeight = parcel.readInt()
                iconUseYn = parcel.readString()
                option = parcel.readParcelable(NPLinkOptions::class.java.classLoader)
                extra = parcel.readString()
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeString(type)
                dest.writeString(value)
                dest.writeString(label)
                dest.writeString(description)
                dest.writeString(imgUrl)
                dest.writeString(imgAlt)
                dest.writeInt(imgWidth)
                dest.writeInt(imgHeight)
                dest.writeString(iconUseYn)
                dest.writeParcelable(option, flags)
                dest.writeString(extra)
        }

        override fun describeContents(): Int = 0

        companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<NPLink> = object : Parcelable.Creator<NPLink> {
                        override fun createFromParcel(parcel: Parcel): NPLink = NPLink(parcel)

                        override fun newArray(size: Int): Array<NPLink?> = arrayOfNulls(size)
                }
        }
}
