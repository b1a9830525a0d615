/*
 * A field-less marker type that kotlinx.serialization can encode and that can travel through
 * Android Parcels. @Keep stops code shrinking from removing or renaming it.
 */
package com.renrito.history.recently.data

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import kotlinx.serialization.Serializable

@Keep
@Serializable
class Meta : Parcelable {
    override fun describeContents(): Int =  0

    // No fields; a single marker int is written and read back by CREATOR.
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Meta> = object : Parcelable.Creator<Meta> {
            override fun createFromParcel(inParcel: Parcel) = Meta().also {
                // Reading the marker int back consumes what writeToParcel wrote, so any value read
                // after a Meta starts at the right parcel position.
                inParcel.readInt()
            }
            override fun newArray(size: Int): Array<Meta?> = arrayOfNulls(size)
        }
    }
}
