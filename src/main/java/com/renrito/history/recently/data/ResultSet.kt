/*
 * Holds a page's PageInfo, StaticInfo and a list of RecentlyViewedNPDeal entries, and carries them
 * as a Parcelable or through kotlinx serialization. writeToParcel and
 * ResultSetCreator.createFromParcel must handle the same fields in the same order: pageInfo,
 * staticInfo, then deals.
 */
package com.renrito.history.recently.data

import android.os.Parcel
import android.os.Parcelable

import kotlinx.serialization.Serializable

@Serializable
data class ResultSet(val pageInfo: PageInfo? = null,
                     val staticInfo: StaticInfo? = null,
                     val deals: List<RecentlyViewedNPDeal>? = null) : Parcelable {

    override fun describeContents(): Int { return 0 }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is ResultSet) return false

        // Nullable fields compare with ==, so two nulls are equal, and deals compares list
        // contents element by element.
        if (pageInfo != other.pageInfo) return false
        if (staticInfo != other.staticInfo) return false
        if (deals != other.deals) return false

        return true
    }

    override fun hashCode(): Int {
        // A null field counts as 0, so a ResultSet with all three fields null hashes to 0.
        var result = pageInfo?.hashCode() ?: 0
        result = 31 * result + (staticInfo?.hashCode() ?: 0)
        result = 31 * result + (deals?.hashCode() ?: 0)

        return result
    }

    override fun toString(): String = "ResultSet(pageInfo=$pageInfo, staticInfo=$staticInfo, deals=$deals)"

    // Each nullable field is preceded by a presence flag (1 = present, 0 = null).
    override fun writeToParcel(out: Parcel, flags: Int) {
        pageInfo?.let {
            out.writeInt(1)
            it.writeToParcel(out, flags)
        } ?: out.writeInt(0)

        staticInfo?.let {
            out.writeInt(1)
            staticInfo.writeToParcel(out, flags)
        } ?: out.writeInt(0)

        deals?.let {
            out.writeInt(1)
            // The count goes before the elements so the reader knows how many readValue calls to
            // make and can presize its list.
            out.writeInt(it.size)
            for (deal in it) {
                out.writeValue(deal)
            }
        } ?: out.writeInt(0)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<ResultSet> = ResultSetCreator()
    }

    class ResultSetCreator : Parcelable.Creator<ResultSet> {

        override fun createFromParcel(parcel: Parcel): ResultSet {
            // Each readInt consumes the presence flag written for that field, so reads must follow
            // the write order exactly or later fields are misread.
            val pageInfo: PageInfo? = if (parcel.readInt() != 0) {
                PageInfo.CREATOR.createFromParcel(parcel)
            } else {
                null
            }

            val staticInfo: StaticInfo? = if (parcel.readInt() != 0) {
                StaticInfo.CREATOR.createFromParcel(parcel)
            } else {
                null
            }

            var deals: ArrayList<Any?>? = null
            if (parcel.readInt() != 0) {
                val size = parcel.readInt()
                deals = ArrayList(size)

                for (i in 0 until size) {
                    deals.add(parcel.readValue(ResultSet::class.java.classLoader))
                }
            }

            // readValue returns Any?, so the list is built untyped and the element type is
            // asserted only by this cast.
            @Suppress("UNCHECKED_CAST")
            return ResultSet(pageInfo, staticInfo, deals as List<RecentlyViewedNPDeal>?)
        }

        override fun newArray(size: Int): Array<ResultSet?> = arrayOfNulls(size)
    }
}
