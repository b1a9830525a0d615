/*
 * Holds one topic chip's code, name, type, editability, use flag and prefix, serializable by
 * kotlinx.serialization and passable through Android Parcels. writeToParcel writes fields in a
 * fixed order that the private Parcel constructor reads back identically. CREATOR hands that
 * constructor to Android.
 */
package com.renrito.review3.channel.net

import android.os.Parcel
import android.os.Parcelable
import com.renrito.review3.common.Review3ChipType
import kotlinx.serialization.Serializable

@Serializable
data class Review3Topic(

    val chipCd: Int = 0,
    var chipNm: String = "",
    val chipType: Review3ChipType = Review3ChipType.ALL,
    val chipEditable: Boolean = false,
    var useYn: Boolean = false,
    var topicPrefix: String = ""

) : Parcelable {

    /**
     * Reads must follow writeToParcel's order exactly; a null string fails at !!, and an unknown
     * type name makes valueOf throw.
     */
    private constructor(parcel: Parcel) : this(
        chipCd = parcel.readInt(),
        chipNm = parcel.readString()!!,
        chipType = Review3ChipType.valueOf(parcel.readString()!!),
        chipEditable = (parcel.readInt() != 0),
        useYn = (parcel.readInt() != 0),
        topicPrefix = parcel.readString()!!
    )

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeInt(chipCd)
            writeString(chipNm)
            writeString(chipType.name)
            // Booleans travel as ints, 1 for true, read back as true when nonzero.
            writeInt(if (chipEditable) 1 else 0)
            writeInt(if (useYn) 1 else 0)
            writeString(topicPrefix)
        }
    }


    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Review3Topic> {
            override fun createFromParcel(source: Parcel) = Review3Topic(source)
            override fun newArray(size: Int) = arrayOfNulls<Review3Topic>(size)
        }

        /**
         * Ignores useYn, chipEditable and topicPrefix, so toggling use still counts as the same
         * topic.
         */
        fun isSame(oldTopic: Review3Topic, newTopic: Review3Topic) = when {
            oldTopic.chipCd != newTopic.chipCd ||
                    oldTopic.chipType != newTopic.chipType ||
                    oldTopic.chipNm != newTopic.chipNm
            -> false
            else -> true
        }
    }
}
