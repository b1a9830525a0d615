/*
 * Image entry for a popup, with Gson field names, parceled as height, uri and width in that order;
 * CREATOR rebuilds it by reading the same three values back in the same order, so both methods
 * must change together.
 */
package com.renrito.review3.common

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Review3PopupImageItem(
    @SerializedName(value = "height")
    val height: Int = 0,
    @SerializedName(value ="uri")
    val uri: String = "",
    @SerializedName(value = "width")
    val width: Int = 0
) : Parcelable {
    /**
     * The position flags are not written to the parcel, so a copy rebuilt by CREATOR has both set
     * to false.
     */
    var isFirst = false
    var isLast = false

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(height)
        out.writeString(uri)
        out.writeInt(width)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Review3PopupImageItem> = object : Parcelable.Creator<Review3PopupImageItem> {
            override fun createFromParcel(parcel: Parcel) = Review3PopupImageItem(parcel.readInt(), parcel.readString()!!, parcel.readInt())
            override fun newArray(size: Int) = arrayOfNulls<Review3PopupImageItem>(size)
        }
    }
}
