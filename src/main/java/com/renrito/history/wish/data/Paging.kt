/*
 * Holds six nullable paging integers that can be serialized with kotlinx.serialization and passed
 * between Android components as a Parcelable. writeToParcel writes each field in declaration order
 * as a presence flag, and PagingCreator reads them back in that same order, so both must change
 * together when a field is added, removed or reordered.
 */
package com.renrito.history.wish.data

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class Paging (
    val blockEnd: Int? = null,
    val blockStart: Int? = null,
    val limit: Int? = null,
    val page: Int? = null,
    val totalCount: Int? = null,
    val totalPage: Int? = null,
) : Parcelable {
    class PagingCreator : Parcelable.Creator<Paging> {
        override fun createFromParcel(parcel: Parcel): Paging {
            // Kotlin evaluates arguments left to right, so each flag read is followed by its value
            // read, matching the order writeToParcel wrote them.
            return Paging(blockEnd = if (parcel.readInt() == 0) null else parcel.readInt(), blockStart = if (parcel.readInt() == 0) null else parcel.readInt(), limit = if (parcel.readInt() == 0) null else parcel.readInt(), page = if (parcel.readInt() == 0) null else parcel.readInt(), totalCount = if (parcel.readInt() == 0) null else parcel.readInt(), totalPage = if (parcel.readInt() == 0) null else parcel.readInt())
        }

        override fun newArray(size: Int): Array<Paging?> {
            return arrayOfNulls(size)
        }

    }

    companion object {
        @JvmField
        val CREATOR = PagingCreator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // A null field writes only 0, while blockEnd = 5 writes 1 then 5, so a field takes one or
        // two ints.
        blockEnd.let {
            if (it == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeInt(it)
            }
        }
        blockStart.let {
            if (it == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeInt(it)
            }
        }
        limit.let {
            if (it == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeInt(it)
            }
        }
        page.let {
            if (it == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeInt(it)
            }
        }
        totalCount.let {
            if (it == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeInt(it)
            }
        }
        totalPage.let {
            if (it == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeInt(it)
            }
        }
    }

}
