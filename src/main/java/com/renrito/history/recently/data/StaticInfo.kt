/*
 * Holds five optional display strings that can be serialized with kotlinx.serialization or passed
 * through an Android Parcel. writeToParcel and CREATOR carry the fields by position, so any field
 * change must be made in both.
 */
package com.renrito.history.recently.data

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
data class StaticInfo(
    val adMarkText: String? = null,
    val adMarkToolTip: String? = null,
    val moreViewText: String? = null,
    val name: String? = null,
    val summary: String? = null
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<StaticInfo> = object : Parcelable.Creator<StaticInfo> {
            // Arguments are read positionally and must follow the write order in writeToParcel;
            // nulls round-trip as null.
            override fun createFromParcel(parcel: Parcel): StaticInfo = StaticInfo(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )

            override fun newArray(size: Int): Array<StaticInfo?> = arrayOfNulls(size)
        }
    }

    /**
     * Zero means no file descriptors are written.
     */
    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(adMarkText)
            writeString(adMarkToolTip)
            writeString(moreViewText)
            writeString(name)
            writeString(summary)
        }
    }
}
