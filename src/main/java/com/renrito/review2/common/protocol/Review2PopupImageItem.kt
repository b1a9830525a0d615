/*
 * Holds one popup image's height, uri and width, which Gson fills from JSON and which can be
 * passed between Android components as a Parcelable; the CREATOR rebuilds items by reading fields
 * in the order writeToParcel wrote them.
 */
package com.renrito.review2.common.protocol

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Review2PopupImageItem(
        @SerializedName("height")
        val height: Int = 0,
        @SerializedName("uri")
        val uri: String = "",
        @SerializedName("width")
        val width: Int = 0
): Parcelable {
    /**
     * These flags sit outside the constructor, so equals, copy and parceling ignore them and
     * rebuilt items start with false.
     */
    var isFirst: Boolean = false
    var isLast: Boolean = false
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order here must match the reads in createFromParcel.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            writeInt(height)
            writeString(uri)
            writeInt(width)
        }
    }

    companion object {

        @JvmField final val CREATOR = object : Parcelable.Creator<Review2PopupImageItem> {
            override fun createFromParcel(parcel: Parcel): Review2PopupImageItem? {
                // A null uri string becomes empty.
                return Review2PopupImageItem(
                        parcel.readInt(),
                        parcel.readString() ?: "",
                        parcel.readInt()
                )
            }

            override fun newArray(size: Int): Array<Review2PopupImageItem?>? {
                return arrayOfNulls(size)
            }
        }
    }

}
