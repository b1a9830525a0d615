/*
 * Holds a set of per-user figures (purchase totals, coupon, point, review, shipping and ticket
 * counts, VIP requirement thresholds and a banner list), each optional. The class can be decoded
 * with kotlinx.serialization and passed between Android components as a Parcelable. writeToParcel
 * writes the fields in declaration order, and UserInfoCreator reads them back in that same order.
 * Adding, removing or reordering a field means changing both methods together, or every later
 * field is read from the wrong position.
 */
package com.renrito.history.wish.data

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Keep stops code shrinking from removing or renaming this class and its members.
 */
@Keep
@Serializable
data class UserInfo(
    @SerialName("monthlyPurchaseAmount") val monthlyPurchaseAmount: Int? = null,
    @SerialName("monthlyPurchaseCount") val monthlyPurchaseCount: Int? = null,
    @SerialName("myCouponCount") val myCouponCount: Int? = null,
    @SerialName("myPoint") val myPoint: Int? = null,
    @SerialName("mypageBanner") val mypageBanner: List<MypageBanner?>? = null,
    @SerialName("reviewCount") val reviewCount: Int? = null,
    @SerialName("shippingCount") val shippingCount: Int? = null,
    @SerialName("ticketCount") val ticketCount: Int? = null,
    @SerialName("vipRequirementsAmount") val vipRequirementsAmount: Int? = null,
    @SerialName("vipRequirementsCount") val vipRequirementsCount: Int? = null,
) : Parcelable {
    /**
     * Returns 0 because none of the written values are file descriptors.
     */
    override fun describeContents() = 0

    /**
     * Each nullable Int is written as a flag followed by the value when present. For example,
     * myPoint = 150 writes 1 then 150, while null writes only 0. A null field therefore takes one
     * int and a set field takes two.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        if (monthlyPurchaseAmount == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(monthlyPurchaseAmount)
        }
        if (monthlyPurchaseCount == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(monthlyPurchaseCount)
        }
        if (myCouponCount == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(myCouponCount)
        }
        if (myPoint == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(myPoint)
        }
        // The list is written as a presence flag, then its size, then a flag for each element and,
        // when the element is present, that banner's own parcel data. For example, [b, null]
        // writes 1, 2, 1, the data for b, and then 0.
        if (mypageBanner == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(mypageBanner.size)
            for (banner in mypageBanner) {
                if (banner == null) {
                    out.writeInt(0)
                } else {
                    out.writeInt(1)
                    banner.writeToParcel(out, flags)
                }
            }
        }
        if (reviewCount == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(reviewCount)
        }
        if (shippingCount == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(shippingCount)
        }
        if (ticketCount == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(ticketCount)
        }
        if (vipRequirementsAmount == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(vipRequirementsAmount)
        }
        if (vipRequirementsCount == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(vipRequirementsCount)
        }
    }

    // Reads the fields in the order written by writeToParcel; a leading 0 marks a null value.
    class UserInfoCreator : Parcelable.Creator<UserInfo> {
        override fun createFromParcel(parcel: Parcel): UserInfo {
            // The flag is read first, and the value is read only when the flag is nonzero. This
            // keeps the read position matched to what writeToParcel wrote.
            val monthlyPurchaseAmount = if (parcel.readInt() == 0) null else parcel.readInt()
            val monthlyPurchaseCount = if (parcel.readInt() == 0) null else parcel.readInt()
            val myCouponCount = if (parcel.readInt() == 0) null else parcel.readInt()
            val myPoint = if (parcel.readInt() == 0) null else parcel.readInt()
            val mypageBanner: ArrayList<MypageBanner?>?
            if (parcel.readInt() == 0) {
                mypageBanner = null
            } else {
                // The stored size sets the list's capacity and the exact number of elements read.
                // MypageBanner.CREATOR must read exactly what banner.writeToParcel wrote, or every
                // later field is read out of place.
                val size = parcel.readInt()
                mypageBanner = ArrayList(size)
                var index = 0
                while (index != size) {
                    mypageBanner.add(if (parcel.readInt() == 0) null else MypageBanner.CREATOR.createFromParcel(parcel))
                    index++
                }
            }
            val reviewCount = if (parcel.readInt() == 0) null else parcel.readInt()
            val shippingCount = if (parcel.readInt() == 0) null else parcel.readInt()
            val ticketCount = if (parcel.readInt() == 0) null else parcel.readInt()
            val vipRequirementsAmount = if (parcel.readInt() == 0) null else parcel.readInt()
            val vipRequirementsCount = if (parcel.readInt() == 0) null else parcel.readInt()
            return UserInfo(
                monthlyPurchaseAmount,
                monthlyPurchaseCount,
                myCouponCount,
                myPoint,
                mypageBanner,
                reviewCount,
                shippingCount,
                ticketCount,
                vipRequirementsAmount,
                vipRequirementsCount,
            )
        }

        /**
         * Returns an array of the given size filled with nulls.
         */
        override fun newArray(size: Int): Array<UserInfo?> = arrayOfNulls(size)
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a plain static field on UserInfo, which is how the Android
         * Parcelable mechanism finds the creator.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<UserInfo> = UserInfoCreator()
    }
}
