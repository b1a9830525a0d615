/*
 * Carries two optional strings through both kotlinx serialization and Android Parcels.
 * writeToParcel writes parameter then pointer, and the nested Creator, exposed as CREATOR, reads
 * them back in that same order.
 */
package com.renrito.history.wish.data

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
data class Source(
    @Serializable
    val parameter: String? = null,
    @Serializable
    val pointer: String? = null
): Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * createFromParcel must read in this same order, or the two values swap.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(parameter)
        out.writeString(pointer)
    }

    companion object {
        /**
         * JvmField exposes this as a static field, as Parcelable lookup requires.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<Source> = Creator()
    }

    class Creator : Parcelable.Creator<Source> {
        override fun createFromParcel(parcel: Parcel): Source {
            return Source(
                parameter = parcel.readString(),
                pointer = parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<Source?> {
            return arrayOfNulls(size)
        }
    }
}
