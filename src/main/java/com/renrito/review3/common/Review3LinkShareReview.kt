/*
 * Carries a type and value string pair that can be serialized with kotlinx.serialization or passed
 * through a Parcel, which writes and reads both strings in the same order.
 */
package com.renrito.review3.common

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

/** 딥링크 공통 dto */
@Serializable
data class Review3LinkShareReview(val type: String = "", val value: String = "") : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(type)
        out.writeString(value)
    }

    class Creator : Parcelable.Creator<Review3LinkShareReview> {
        /**
         * Reads type, then value, matching the write order; a null string read from the parcel
         * throws at the non-null assertion.
         */
        override fun createFromParcel(`in`: Parcel): Review3LinkShareReview {
            return Review3LinkShareReview(`in`.readString()!!, `in`.readString()!!)
        }

        override fun newArray(size: Int): Array<Review3LinkShareReview?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<Review3LinkShareReview> = Creator()
    }
}
