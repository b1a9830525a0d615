/*
 * Carries one image path plus a selection flag across Android Parcel boundaries. writeToParcel
 * stores the path and then the flag as 1 or 0, and the CREATOR reads them back in that same order,
 * so both sides must change together.
 */
package com.renrito.review2.imageviewer.multi

import android.os.Parcel
import android.os.Parcelable

data class Review2MultiImageViewerData(
    var path: String,
    var isSelected: Boolean = false
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Review2MultiImageViewerData> {
            override fun createFromParcel(parcel: Parcel): Review2MultiImageViewerData {
                return Review2MultiImageViewerData(
                    parcel.readString() as String,
                    parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<Review2MultiImageViewerData?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(path)
        out.writeInt(if(isSelected) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }
}
