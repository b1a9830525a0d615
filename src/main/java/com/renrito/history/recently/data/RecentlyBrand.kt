/*
 * Holds one recently viewed brand entry that can be stored with kotlinx.serialization and passed
 * between Android components as a Parcelable. writeToParcel and CREATOR.createFromParcel must
 * handle the fields in the same order, because a Parcel is read back strictly in sequence.
 */
package com.renrito.history.recently.data

import android.os.Parcel
import android.os.Parcelable
import com.renrito.data.NPLink
import kotlinx.serialization.Serializable
import app.recently.model.TimeStamped

@Serializable
data class RecentlyBrand(
        val brandName: String? = null,
        val brandStoreSeq: String? = null,
        val brandStoreSeqEnc: String? = null,
        val wishNo: Long? = null,
        val storeIntro: String? = null,
        val link: NPLink? = null,
        var isWish: Boolean? = null,
        override var timeStamp: Long? = null) : TimeStamped, Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order must match the constructor argument order read in createFromParcel. Adding
     * or moving a field on only one side shifts every later read.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(brandName)
        out.writeString(brandStoreSeq)
        out.writeString(brandStoreSeqEnc)
        // Nullable values are written as a presence flag followed by the value
        if (wishNo == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeLong(wishNo)
        }
        out.writeString(storeIntro)
        out.writeParcelable(link, flags)
        // isWish is a var, so it is copied into a local before the null check to let the smart
        // cast to Boolean apply.
        val wish = isWish
        if (wish == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // A true flag is written as the ints 1 then 1, and a false flag as 1 then 0.
            out.writeInt(if (wish) 1 else 0)
        }
        val time = timeStamp
        if (time == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeLong(time)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RecentlyBrand> = object : Parcelable.Creator<RecentlyBrand> {
            override fun createFromParcel(parcel: Parcel): RecentlyBrand {
                // For each nullable number, a leading int of 0 means null. Otherwise the value
                // follows, so wishNo 5 is read as 1, then 5.
                return RecentlyBrand(
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        if (parcel.readInt() == 0) null else parcel.readLong(),
                        parcel.readString(),
                        parcel.readParcelable(RecentlyBrand::class.java.classLoader),
                        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                        if (parcel.readInt() == 0) null else parcel.readLong())
            }

            override fun newArray(size: Int): Array<RecentlyBrand?> {
                return arrayOfNulls(size)
            }
        }
    }
}
