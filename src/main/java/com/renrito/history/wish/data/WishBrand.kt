/*
 * WishBrand holds one brand entry of a wish list and can be moved both through kotlinx
 * serialization and through Android Parcels by hand-written code. writeToParcel writes the fields
 * in a fixed order and WishBrandCreator reads them back in that same order, so any field added,
 * removed or reordered must change in both places. The two removal flags are mutable and travel
 * with the parcel.
 */
package com.renrito.history.wish.data

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.renrito.data.NPLink
import kotlinx.serialization.Serializable
import app.wish3.WishItem

/**
 * 브랜드 Item
 */
@Serializable
@Keep
data class WishBrand(
    /**
     * 브랜드명
     */
    val brandStoreName: String? = null,
    /**
     * 브랜드key
     */
    val brandStoreSeq: Int? = null,
    /**
     * 노출여부
     */
    val dispYn: String? = null,
    /**
     * 프로필 이미지
     */
    val profile: Profile? = null,
    /**
     * 설명
     */
    val storeIntro: String? = null,
    /**
     * 브랜드 링크
     */
    val url: String? = null,
    /**
     * 삭제용 no
     */
    override val wishNo: Long? = null,
    /**
     * nplink
     */
    val link: NPLink? = null,
    /**
     * 삭제 mode
     */
    override var isRemove: Boolean = false,
    /**
     * 리스트에 삭제 mode 여부
     */
    override var isRemoveMode: Boolean = false

) : WishItem, Parcelable {

    companion object {
        /**
         * JvmField exposes CREATOR as a static Java field, which the Android Parcel machinery
         * looks up when it rebuilds a WishBrand.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<WishBrand> = WishBrandCreator()
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(brandStoreName)
        // nullable values are prefixed with a presence flag (0 = null, 1 = present)
        val brandStoreSeq = this.brandStoreSeq
        if (brandStoreSeq == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(brandStoreSeq)
        }
        out.writeString(dispYn)
        val profile = this.profile
        if (profile == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // Profile is written inline without its class name, so the reader must call
            // Profile's parcelable creator directly rather than readParcelable.
            profile.writeToParcel(out, flags)
        }
        out.writeString(storeIntro)
        out.writeString(url)
        val wishNo = this.wishNo
        if (wishNo == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeLong(wishNo)
        }
        // writeParcelable also records the class name and its own null marker, so no presence flag
        // is written and the reader uses readParcelable.
        out.writeParcelable(link, flags)
        // Booleans travel as ints; the reader treats any nonzero value as true.
        out.writeInt(if (isRemove) 1 else 0)
        out.writeInt(if (isRemoveMode) 1 else 0)
    }

    class WishBrandCreator : Parcelable.Creator<WishBrand> {
        /**
         * Arguments are read positionally in write order. For a null brandStoreSeq the flag 0 is
         * read and no value int follows, so the next readString correctly lands on dispYn.
         */
        override fun createFromParcel(parcel: Parcel): WishBrand =
            WishBrand(
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcelableCreator<Profile>().createFromParcel(parcel),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                parcel.readParcelable(WishBrand::class.java.classLoader),
                parcel.readInt() != 0,
                parcel.readInt() != 0
            )

        /**
         * Returns an array of the given size with every slot null.
         */
        override fun newArray(size: Int): Array<WishBrand?> = arrayOfNulls(size)
    }

}
