/*
 * Represents a review attachment, either an image or a video, that can be serialized, passed
 * through a Parcel and compared in RecyclerView lists. writeToParcel writes the fields in a fixed
 * order, and CREATOR reads them back in that same order. An int flag between them marks whether a
 * nested Review3Vod follows. One identity check answers both of DiffUtil's questions.
 */
package com.renrito.review3.common

import android.os.Parcel
import android.os.Parcelable
import androidx.recyclerview.widget.DiffUtil
import kotlinx.serialization.Serializable
import kotlinx.parcelize.parcelableCreator

@Serializable
data class Review3ReviewMedia(
    val attachSeq: Long,
    val attachType: String,
    val width: Int,
    val height: Int,
    val sortNo: Int,
    val uri: String,
    val vod: Review3Vod? = null
) : Parcelable {
    companion object {
        const val ATTACH_TYPE_IMG = "IMG"
        const val ATTACH_TYPE_VOD = "VOD"
        val DIFF = object : DiffUtil.ItemCallback<Review3ReviewMedia>() {
            private fun isSame(oldItem: Review3ReviewMedia, newItem: Review3ReviewMedia): Boolean {
                // Two entries match only when attachSeq, uri, attachType and the video uri all
                // agree, and two absent videos count as equal; width, height and sortNo are
                // ignored, so a change in only those goes unnoticed.
                return if(oldItem.attachSeq == newItem.attachSeq && oldItem.uri == newItem.uri && oldItem.attachType == newItem.attachType && oldItem.vod?.uri == newItem.vod?.uri) true else false
            }

            override fun areContentsTheSame(
                oldItem: Review3ReviewMedia,
                newItem: Review3ReviewMedia
            ): Boolean {
                return isSame(oldItem, newItem)
            }

            // Because this shares the content check, any detected difference makes DiffUtil treat
            // the entry as removed and reinserted rather than changed in place.
            override fun areItemsTheSame(
                oldItem: Review3ReviewMedia,
                newItem: Review3ReviewMedia
            ): Boolean {
                return isSame(oldItem, newItem)
            }
        }

        @JvmField
        val CREATOR: Parcelable.Creator<Review3ReviewMedia> =
            object : Parcelable.Creator<Review3ReviewMedia> {
                override fun createFromParcel(parcel: Parcel): Review3ReviewMedia {
                    // The read order must stay Long, String, three Ints, String, then the video
                    // flag to match writeToParcel; a null string read back throws at the !!
                    // assertion.
                    return Review3ReviewMedia(
                        parcel.readLong(),
                        parcel.readString()!!,
                        parcel.readInt(),
                        parcel.readInt(),
                        parcel.readInt(),
                        parcel.readString()!!,
                        if (parcel.readInt() == 0) null else parcelableCreator<Review3Vod>().createFromParcel(parcel)
                    )
                }

                override fun newArray(size: Int): Array<Review3ReviewMedia?> {
                    return arrayOfNulls(size)
                }
            }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(attachSeq)
        parcel.writeString(attachType)
        parcel.writeInt(width)
        parcel.writeInt(height)
        parcel.writeInt(sortNo)
        parcel.writeString(uri)
        // A flag of 0 means no video; 1 means the video's own fields follow inline with no class
        // header, which is why createFromParcel reads them directly through Review3Vod's creator.
        if (vod == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            vod.writeToParcel(parcel, flags)
        }
    }
}
