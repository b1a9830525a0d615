/*
 * Holds five optional link strings that can be serialized with kotlinx.serialization and passed
 * through an Android Parcel. writeToParcel and LinksCreator handle the fields in one fixed order,
 * and both sides must keep that order: changing it on only one side swaps values on read.
 */
package com.renrito.history.wish.data

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
data class Links (
    val first: String? = null,
    val last: String? = null,
    val next: String? = null,
    val prev: String? = null,
    val self: String? = null
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Links> = LinksCreator()
    }

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(first)
        out.writeString(last)
        out.writeString(next)
        out.writeString(prev)
        out.writeString(self)
    }

    class LinksCreator : Parcelable.Creator<Links> {
        override fun createFromParcel(parcel: Parcel): Links {
            // Reads in the same order writeToParcel wrote, so a null written for prev comes back
            // as null in prev.
            val first = parcel.readString()
            val last = parcel.readString()
            val next = parcel.readString()
            val prev = parcel.readString()
            val self = parcel.readString()

            return Links(first, last, next, prev, self)
        }

        override fun newArray(size: Int): Array<Links?> = arrayOfNulls(size)
    }
}
