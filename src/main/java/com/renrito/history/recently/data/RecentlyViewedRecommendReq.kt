/*
 * Holds an optional list of nullable Param entries for kotlinx serialization or an Android Parcel.
 * writeToParcel and the private Parcel constructor share one layout: a 0/1 flag for whether the
 * list exists, then its size, then for each entry a 0/1 flag followed by that Param's own parcel
 * data, so the two must change together.
 */
package com.renrito.history.recently.data

import android.os.Parcel
import android.os.Parcelable

import kotlinx.serialization.Serializable

@Serializable
data class RecentlyViewedRecommendReq(
	val params : List<Param?>? = null
) : Parcelable {

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<RecentlyViewedRecommendReq> =
			object : Parcelable.Creator<RecentlyViewedRecommendReq> {
				override fun createFromParcel(parcel: Parcel): RecentlyViewedRecommendReq =
					RecentlyViewedRecommendReq(parcel)

				override fun newArray(size: Int): Array<RecentlyViewedRecommendReq?> = arrayOfNulls(size)
			}
	}

    private constructor(parcel: Parcel) : this (
    	if (parcel.readInt() == 0) {
			null
		} else {
			val listSize = parcel.readInt()
			val paramList = ArrayList<Param?>(listSize)
			// Each slot reads its own flag, so a list [p, null] arrives as 1, 2, 1, p's data, 0.
			for (i in 0..listSize-1) {
				if (parcel.readInt() == 0) {
					paramList.add(null)
				} else {
					paramList.add(Param.CREATOR.createFromParcel(parcel))
				}
			}
			paramList
		}
	)

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		if (params == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			parcel.writeInt(params.size)
			for (item in params) {
				if (item == null) {
					parcel.writeInt(0)
				} else {
					parcel.writeInt(1)
					item.writeToParcel(parcel, flags)
				}
			}
		}
	}

	override fun describeContents(): Int = 0
}
