/*
 * Carries one gallery image's id, display name, size and path across activities in a Parcel; the
 * creator must read the four fields in the order writeToParcel writes them.
 */
package com.renrito.review2.imagepicker

import android.os.Parcel
import android.os.Parcelable

data class Review2GalleryImageData(val id: Long, val displayName: String, val size: Long, val path: String) : Parcelable {

    /**
     * Declared outside the constructor, so equals ignores it and it is never parceled; a copy read
     * back from a parcel starts at 0.
     */
    var checkIndex: Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Review2GalleryImageData> = ParcelCreator()

        private class ParcelCreator : Parcelable.Creator<Review2GalleryImageData> {
            override fun createFromParcel(parcel: Parcel): Review2GalleryImageData {
                return Review2GalleryImageData(
                    parcel.readLong(),
                    parcel.readString()!!,
                    parcel.readLong(),
                    parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<Review2GalleryImageData?> {
                return arrayOfNulls(size)
            }
        }

    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(id)
        out.writeString(displayName)
        out.writeLong(size)
        out.writeString(path)
    }
}
