package com.renrito.history.wish.data

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

/**
 * One entry of an answer's "errors" list. No caller reads its fields, so none are kept; like Meta
 * it writes one int, which createFromParcel consumes.
 */
@Serializable
class Error : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Error> = object : Parcelable.Creator<Error> {
            override fun createFromParcel(parcel: Parcel): Error {
                parcel.readInt()
                return Error()
            }

            override fun newArray(size: Int): Array<Error?> = arrayOfNulls(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }
}
