/*
 * Carries a review's sequence number, product number and text as JSON or through an Android
 * Parcel. writeToParcel and CREATOR must use the same field order, or fields are read into the
 * wrong slots.
 */
package com.renrito.data

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.serialization.Serializable

@Serializable
class ReviewOutline(
    @SerializedName("reviewSeq") var reviewSeq: Long? = null,
    @SerializedName("prodNo") var prodNo: String? = null,
    @SerializedName("review") var review: String? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // A leading 0/1 marks whether reviewSeq is present.
        val reviewSeq = this.reviewSeq
        if (reviewSeq == null) out.writeInt(0) else {
            out.writeInt(1)
            out.writeLong(reviewSeq)
        }
        out.writeString(prodNo)
        out.writeString(review)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ReviewOutline> = object : Parcelable.Creator<ReviewOutline> {
            override fun createFromParcel(parcel: Parcel): ReviewOutline {
                // Arguments are evaluated left to right, matching the write order: the flag is
                // read first and the long only when it is nonzero. For example, flag 1 followed by
                // 42 gives reviewSeq 42, while flag 0 gives null.
                return ReviewOutline(if (parcel.readInt() == 0) null else parcel.readLong(), parcel.readString(), parcel.readString())
            }

            override fun newArray(size: Int): Array<ReviewOutline?> {
                return arrayOfNulls(size)
            }
        }
    }
}
