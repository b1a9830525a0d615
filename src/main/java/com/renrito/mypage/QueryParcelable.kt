/*
 * Carries one key/value string pair through an Android Parcel: writeToParcel writes key then
 * value, and CREATOR reads two strings back in that same order to rebuild it.
 */
package com.renrito.mypage

import android.os.Parcel
import android.os.Parcelable

class QueryParcelable(val key: String, val value: String) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(key)
        out.writeString(value)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<QueryParcelable> = ParcelCreator()

        private class ParcelCreator : Parcelable.Creator<QueryParcelable> {
            override fun createFromParcel(parcel: Parcel): QueryParcelable? {
                // Both reads are forced non-null, so a parcel holding a null string here throws.
                return QueryParcelable(parcel.readString()!!, parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<QueryParcelable?> {
                return arrayOfNulls(size)
            }
        }
    }
}
