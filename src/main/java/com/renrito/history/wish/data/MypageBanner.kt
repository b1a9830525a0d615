/*
 * Wraps one optional Link and parcels it as an int presence flag, followed by the Link's own
 * parcel data when a link is present, which Link.CREATOR reads back.
 */
package com.renrito.history.wish.data

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class MypageBanner (
    val link: Link? = null
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MypageBanner> = MypageBannerCreator()
    }

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        if (link == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // The Link data comes after its flag, so the creator can decide from the flag alone
            // whether any Link data follows.
            link.writeToParcel(out, flags)
        }
    }

    class MypageBannerCreator : Parcelable.Creator<MypageBanner> {
        override fun createFromParcel(parcel: Parcel): MypageBanner {
            // 0 marks an absent link
            val isLinkNullable = parcel.readInt()
            return MypageBanner(
                link =  if (isLinkNullable == 0)  null else Link.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<MypageBanner?> = arrayOfNulls(size)
    }
}
