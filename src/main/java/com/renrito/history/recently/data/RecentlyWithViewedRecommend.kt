/*
 * Holds an optional ResultSet and status code, serializable with kotlinx and passed through
 * Android Parcels by a hand-written writeToParcel and a matching creator that must read the fields
 * in the same order.
 */
package com.renrito.history.recently.data

import android.os.Parcel
import android.os.Parcelable

import kotlinx.serialization.Serializable

@Serializable
data class RecentlyWithViewedRecommend(
    val resultSet: ResultSet? = null,
    val status: Int? = null
): Parcelable {
    override fun describeContents(): Int = 0

    /**
     * Each nullable field is written as a 0/1 presence flag, then its value only when present; for
     * example, status 200 writes 1 then 200, while null writes just 0.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        when (resultSet) {
            null -> dest.writeInt(0)
            else -> {
                dest.writeInt(1)
                resultSet.writeToParcel(dest, flags)
            }
        }
        when (status) {
            null -> dest.writeInt(0)
            else -> {
                dest.writeInt(1)
                dest.writeInt(status)
            }
        }
    }

    class RecentlyWithViewedRecommendCreator : Parcelable.Creator<RecentlyWithViewedRecommend> {
        override fun createFromParcel(parcel: Parcel): RecentlyWithViewedRecommend =
            RecentlyWithViewedRecommend(
                resultSet = when (parcel.readInt()) {
                    // Reads must mirror writeToParcel: the resultSet flag and body first, then the
                    // status flag and value, or later reads misalign.
                    0 -> null
                    else -> ResultSet.CREATOR.createFromParcel(parcel)
                },
                status = when (parcel.readInt()) {
                    0 -> null
                    else -> parcel.readInt()
                }
            )

        override fun newArray(size: Int): Array<RecentlyWithViewedRecommend?> =
            arrayOfNulls(size)
    }

    companion object {
        /**
         * Android looks this static CREATOR up by reflection, so it needs JvmField.
         */
        @JvmField val CREATOR: Parcelable.Creator<RecentlyWithViewedRecommend> =
            RecentlyWithViewedRecommendCreator()
    }
}
