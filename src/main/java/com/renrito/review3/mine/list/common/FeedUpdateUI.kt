/*
 * Parcelable update messages for feed items, sealed so each case carries its own payload: one for
 * a product's wish state and one for a review's helpful, report and ban state. Each case writes
 * its fields in a fixed order, and its CREATOR reads them back in exactly that order, so adding or
 * reordering a field means editing both sides. Booleans travel as ints, 1 for true and 0 for
 * false.
 */
package com.renrito.review3.mine.list.common

import android.os.Parcel
import android.os.Parcelable

sealed class FeedUpdateUI : Parcelable {
    class FunctionWishButton(
        val productNo: Long,
        var isWish: Boolean
    ) : FeedUpdateUI() {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeLong(productNo)
            out.writeInt(if (isWish) 1 else 0)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<FunctionWishButton> = object : Parcelable.Creator<FunctionWishButton> {
                override fun createFromParcel(parcel: Parcel) = FunctionWishButton(parcel.readLong(), parcel.readInt() != 0)
                override fun newArray(size: Int) = arrayOfNulls<FunctionWishButton>(size)
            }
        }
    }

    class FunctionButtons(
        val reviewSeq: Long,
        var isHelpful: Boolean? = null,
        var helpfulCount: Long? = null,
        var isReported: Boolean? = null,
        var isBanned: Boolean? = null
    ) : FeedUpdateUI() {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeLong(reviewSeq)
            // Each nullable field is written as a presence int first, 0 for null, or 1 followed by
            // the value; for example isHelpful = true and helpfulCount = null write 1, 1 and then
            // 0.
            isHelpful?.let {
                out.writeInt(1)
                out.writeInt(if (it) 1 else 0)
            } ?:run {
                out.writeInt(0)
            }
            helpfulCount?.let {
                out.writeInt(1)
                out.writeLong(it)
            } ?:run {
                out.writeInt(0)
            }
            isReported?.let {
                out.writeInt(1)
                out.writeInt(if (it) 1 else 0)
            } ?:run {
                out.writeInt(0)
            }
            isBanned?.let {
                out.writeInt(1)
                out.writeInt(if (it) 1 else 0)
            } ?:run {
                out.writeInt(0)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<FunctionButtons> = object : Parcelable.Creator<FunctionButtons> {
                // Each nullable argument reads its presence int and reads the value only when that
                // int is nonzero, so the reads mirror writeToParcel; Kotlin evaluates the
                // arguments left to right, which keeps that order.
                override fun createFromParcel(parcel: Parcel) = FunctionButtons(
                    parcel.readLong(),
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    if (parcel.readInt() == 0) null else parcel.readLong(),
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0
                )
                override fun newArray(size: Int) = arrayOfNulls<FunctionButtons>(size)
            }
        }
    }
}
