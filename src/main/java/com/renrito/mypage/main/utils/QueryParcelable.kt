/*
 * Moves a key/value string pair through a Parcel, written key first and then value, and read back
 * in that same order.
 */
package com.renrito.mypage.main.utils

import android.os.Parcel
import android.os.Parcelable

class QueryParcelable constructor(
    val key: String, val value: String
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(this.key)
        out.writeString(this.value)
    }

    class QueryParcelableCreator : Parcelable.Creator<QueryParcelable> {
        override fun createFromParcel(parcel: Parcel): QueryParcelable {
            // Reads must follow the write order; a null string fails the non-null assertion and
            // throws.
            return QueryParcelable(key = parcel.readString()!!, value = parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<QueryParcelable?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as the static field that Android's Parcelable lookup needs.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<QueryParcelable> = QueryParcelableCreator()
    }
}
