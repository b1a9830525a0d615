/*
 * Carries the result of writing, editing or deleting a review between Android components as a
 * Parcelable. writeToParcel and CREATOR.createFromParcel must handle the same fields in the same
 * order. That order is the type's enum name, then the sequence number and the satisfaction, then
 * the content string, then the image list. Any field added or reordered must change both sides
 * together.
 */
package com.renrito.review3.mine.list.myfeed

import android.os.Parcel
import android.os.Parcelable
import com.renrito.review3.common.Review3ReviewMedia
import com.renrito.review3.write.Type

////////////////////////////////////
//////// 리뷰 작성, 수정, 삭제 콜백
////////////////////////////////////
data class Review3WriteAndEditCallBackData(
    val type: Type,
    val reviewSeq: Long? = null,
    val satisfaction: Int? = null,
    val reviewContent: String? = null,
    val reviewImages: List<Review3ReviewMedia>? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type.name)
        // Each nullable number is preceded by a flag int, 0 for null and 1 for present, so the
        // reader knows whether a value follows. For example, satisfaction 5 is written as 1 then
        // 5, and a null satisfaction as just 0.
        if (reviewSeq == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(reviewSeq)
        }
        if (satisfaction == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(satisfaction)
        }
        // No flag is needed here because writeString records null itself.
        parcel.writeString(reviewContent)
        if (reviewImages == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // Images are written as a count followed by each item's own parcel form, which
            // Review3ReviewMedia.CREATOR reads back one by one in the same order.
            parcel.writeInt(reviewImages.size)
            for (mediaData in reviewImages) {
                mediaData.writeToParcel(parcel, flags)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Review3WriteAndEditCallBackData> = object : Parcelable.Creator<Review3WriteAndEditCallBackData> {
            override fun createFromParcel(parcel: Parcel): Review3WriteAndEditCallBackData {
                // The type is read back by its enum name, so the written name must match a Type
                // constant.
                val type = Type.valueOf(parcel.readString()!!)
                val reviewSeq = if (parcel.readInt() == 0) null else parcel.readLong()
                val satisfaction = if (parcel.readInt() == 0) null else parcel.readInt()
                val reviewContent = parcel.readString()
                var reviewImages: ArrayList<Review3ReviewMedia>? = null
                // This mirrors the writer: a 0 flag leaves the list null, while 1 is followed by
                // the count and that many media items.
                if (parcel.readInt() != 0) {
                    val size = parcel.readInt()
                    reviewImages = ArrayList(size)
                    for (index in 0 until size) {
                        reviewImages.add(Review3ReviewMedia.CREATOR.createFromParcel(parcel))
                    }
                }

                return Review3WriteAndEditCallBackData(type, reviewSeq, satisfaction, reviewContent, reviewImages)
            }

            override fun newArray(size: Int): Array<Review3WriteAndEditCallBackData?> {
                return arrayOfNulls(size)
            }
        }
    }
}

//////////////////////////////////////
//////// 리뷰 작성, 수정, 삭제 콜백 끝
//////////////////////////////////////
