/*
 * Holds six optional paging numbers that can be serialized or passed through an Android parcel.
 * writeToParcel writes each field as a 0/1 presence int, followed by the value only when it is
 * present. CREATOR reads the fields back in the same order. For example, limit=20 with every other
 * field null gives the ints 1,20,0,0,0,0,0.
 */
package com.renrito.history.wish.data

import android.os.Parcel
import android.os.Parcelable

import kotlinx.serialization.Serializable

@Serializable
data class Pagination(
    val limit: Int? = null,
    val offset: Int? = null,
    val page: Int? = null,
    val perPage: Int? = null,
    val totalCount: Int? = null,
    val totalPage: Int? = null
) : Parcelable {
    /**
     * The field order here is the parcel layout. Adding, removing or reordering a field means
     * createFromParcel must change the same way, or later fields will read the wrong ints.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (limit == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(limit)
        }
        if (offset == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(offset)
        }
        if (page == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(page)
        }
        if (perPage == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(perPage)
        }
        if (totalCount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(totalCount)
        }
        if (totalPage == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(totalPage)
        }
    }

    /**
     * No file descriptors are written, so no special content flags are reported.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Pagination> = object : Parcelable.Creator<Pagination> {
            override fun createFromParcel(parcel: Parcel): Pagination {
                // Arguments are positional and Kotlin evaluates them left to right. Each flag read
                // is therefore followed straight away by its value read, which matches the write
                // order.
                return Pagination(
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                )
            }

            override fun newArray(size: Int): Array<Pagination?> {
                return arrayOfNulls(size)
            }
        }
    }
}
