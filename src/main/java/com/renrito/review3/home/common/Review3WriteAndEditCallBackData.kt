/*
 * Packs the result of writing or editing a review into a Parcel and rebuilds it from one.
 * writeToParcel stores the type by its enum name and then each nullable field, putting a 0/1
 * presence flag before the Int and the list. The list is written as a count followed by each media
 * item. CREATOR reads the values back in exactly the same order, so a change on one side must be
 * matched on the other.
 */
package com.renrito.review3.home.common

import android.os.Parcel
import android.os.Parcelable
import com.renrito.review3.common.Review3ReviewMedia
import com.renrito.review3.write.Type

data class Review3WriteAndEditCallBackData(
    val type: Type,
    val reviewSeq: String? = null,
    val satisfaction: Int? = null,
    val reviewContent: String? = null,
    val reviewImages: List<Review3ReviewMedia>? = null): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(type.name)
        out.writeString(reviewSeq)
        // For example, satisfaction 4 writes 1 and then 4, while null writes only 0.
        if (satisfaction == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(satisfaction)
        }
        out.writeString(reviewContent)
        if (reviewImages == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(reviewImages.size)
            reviewImages.forEach { reviewImage ->
                reviewImage.writeToParcel(out, flags)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Review3WriteAndEditCallBackData> = object : Parcelable.Creator<Review3WriteAndEditCallBackData> {
            override fun createFromParcel(parcel: Parcel): Review3WriteAndEditCallBackData {
                // A null string fails at the !!, and an unknown enum name makes valueOf throw.
                val type = parcel.readString()?.let {
                    Type.valueOf(it)
                }!!
                val reviewSeq = parcel.readString()
                val satisfaction = if(parcel.readInt() == 0) null else parcel.readInt()
                val reviewContent = parcel.readString()
                // Flag 0 gives null; otherwise count items are read with the media type's own
                // creator, so a null list and an empty list stay distinct.
                val reviewImage = if(parcel.readInt() == 0) null else {
                    val count = parcel.readInt()
                    val list = arrayListOf<Review3ReviewMedia>()
                    for (i in 0 until count) {
                        val reviewImage = Review3ReviewMedia.CREATOR.createFromParcel(parcel)
                        list.add(reviewImage)
                    }
                    list
                }
                return Review3WriteAndEditCallBackData(type = type, reviewSeq = reviewSeq, satisfaction = satisfaction, reviewContent = reviewContent, reviewImage)
            }

            override fun newArray(size: Int): Array<Review3WriteAndEditCallBackData?> {
                return arrayOfNulls<Review3WriteAndEditCallBackData?>(size)
            }

        }
    }
}
