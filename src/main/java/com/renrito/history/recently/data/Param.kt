/*
 * Carries an optional id and optional type string between Android components as a Parcelable, and
 * is also marked for kotlinx serialization. writeToParcel and CREATOR must keep the same field
 * order, or reads will misalign.
 */
package com.renrito.history.recently.data

import android.os.Parcel
import android.os.Parcelable

@kotlinx.serialization.Serializable
data class Param(
    val id: Long? = null,
    val pType: String? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // 0 marks a missing id, 1 is followed by the value
        if (id == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(id)
        }
        parcel.writeString(pType)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Param> = object : Parcelable.Creator<Param> {
            override fun createFromParcel(parcel: Parcel): Param {
                // Reads the flag, then the long only if the flag is nonzero, then the string,
                // mirroring writeToParcel's order.
                return Param(
                    if (parcel.readInt() == 0) null else parcel.readLong(),
                    parcel.readString())
            }

            override fun newArray(size: Int): Array<Param?> {
                return arrayOfNulls(size)
            }
        }
    }

}
