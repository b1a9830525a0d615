/*
 * Carries the changes to one review, identified by reviewSeq, through an Android Parcel, with
 * RETURN_KEY_CHANGED_FEED defined alongside as a key string. Every field except reviewSeq is
 * nullable, and a null stays null after the round trip. writeToParcel and Creator.createFromParcel
 * read and write positionally. Both must handle the fields in the same order, and with the same
 * flag-then-value shape, or later fields are misread.
 */
package com.renrito.review3.common.ui.feed

import kotlin.Pair

import com.google.android.exoplayer2.extractor.d_2

import android.os.Parcel
import android.os.Parcelable

/**
 * Every field except reviewSeq is a var, so a receiver can change them after construction. The
 * generated equals and copy cover all eleven constructor properties.
 */
data class Review3FeedChangeResult(val reviewSeq: String,
                                   var isRefresh: Boolean? = null,
                                   var isDeleted: Boolean? = null,
                                   var isHelpful: Boolean? = null,
                                   var helpfulCount: Long? = null,
                                   var isReported: Boolean? = null,
                                   var isUserReported: Boolean? = null,
                                   var isBanned: Boolean? = null,
                                   var wish: Pair<String, Boolean>? = null,
                                   var replyCount: Long? = null,
                                   var mId: String? = null) : Parcelable {

    companion object {
        const val RETURN_KEY_CHANGED_FEED = "RETURN_KEY_CHANGED_FEED"

        @JvmField
        val CREATOR: Parcelable.Creator<Review3FeedChangeResult> = Creator()
    }

    class Creator : Parcelable.Creator<Review3FeedChangeResult> {
        override fun createFromParcel(parcel: Parcel): Review3FeedChangeResult {
            return Review3FeedChangeResult(
                parcel.readString()!!,
                if (parcel.readInt() == 0) null else (parcel.readInt() != 0),
                if (parcel.readInt() == 0) null else (parcel.readInt() != 0),
                if (parcel.readInt() == 0) null else (parcel.readInt() != 0),
                if (parcel.readInt() == 0) null else (parcel.readLong()),
                if (parcel.readInt() == 0) null else (parcel.readInt() != 0),
                if (parcel.readInt() == 0) null else (parcel.readInt() != 0),
                if (parcel.readInt() == 0) null else (parcel.readInt() != 0),
                (parcel.readSerializable() as Pair<String, Boolean>?),
                if (parcel.readInt() == 0) null else (parcel.readLong()),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<Review3FeedChangeResult?> = arrayOfNulls(size)
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Nullable values are preceded by a presence flag (0 = null).
        out.writeString(reviewSeq)

        // A null writes a single 0. true writes 1, 1 and false writes 1, 0. This is what the
        // paired reads in createFromParcel expect.
        if (isRefresh == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (isRefresh == true) 1 else 0)
        }
        if (isDeleted == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (isDeleted == true) 1 else 0)
        }
        if (isHelpful == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (isHelpful == true) 1 else 0)
        }
        if (helpfulCount == null) {
            out.writeInt(0)
        } else {
            // createFromParcel reads an int flag and then a long at this position, so this call
            // must leave exactly that in the parcel.
            d_2.writeFlagAndValue(out, 1, helpfulCount!!)
        }
        if (isReported == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (isReported == true) 1 else 0)
        }
        if (isUserReported == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (isUserReported == true) 1 else 0)
        }
        if (isBanned == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (isBanned == true) 1 else 0)
        }
        // This field is written without a presence flag. A null wish is read back as null, and
        // Pair must be Serializable.
        out.writeSerializable(wish)

        if (replyCount == null) {
            out.writeInt(0)
        } else {
            // This must match the int-then-long read for replyCount, which comes just after wish.
            d_2.writeFlagAndValue(out, 1, replyCount!!)
        }
        // mId is written last without a flag. readString returns null for a written null, so no
        // presence int is needed.
        out.writeString(mId)
    }
}
