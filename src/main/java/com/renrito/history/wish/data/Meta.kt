/*
 * Meta has no fields, and its parcel form is a single int that the creator reads and discards.
 */
package com.renrito.history.wish.data

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
class Meta : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Meta> = MetaCreator()
    }

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // createFromParcel must consume exactly this one int so that any data after it in the
        // parcel stays aligned.
        out.writeInt(1)
    }

    class MetaCreator : Parcelable.Creator<Meta> {
        override fun createFromParcel(parcel: Parcel): Meta {
            parcel.readInt()
            return Meta()
        }

        override fun newArray(size: Int): Array<Meta?> = arrayOfNulls(size)
    }
}
