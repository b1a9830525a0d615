/*
 * Holds a marketing channel's code, image URL and text as a serializable value that can also be
 * passed through an Android Parcel.
 */
package com.renrito.review3.common

import android.os.Parcel
import android.os.Parcelable

import kotlinx.serialization.Serializable

@Serializable
data class MarketingChannelType(
    val code: String = "",
    var imgUrl: String = "",
    val text: String = ""
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(code)
        parcel.writeString(imgUrl)
        parcel.writeString(text)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<MarketingChannelType> {
        override fun createFromParcel(parcel: Parcel): MarketingChannelType {
            // Reads the strings in the order writeToParcel wrote them (code, imgUrl, text);
            // changing either order mixes up the fields.
            return MarketingChannelType(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<MarketingChannelType?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        const val CODE_EXTERNAL = "EXTERNAL"
        @JvmField
        val CREATOR: Parcelable.Creator<MarketingChannelType> = Creator()
    }
}
