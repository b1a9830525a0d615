/*
 * Wraps a response's data, an optional error list and meta, usable with kotlinx serialization and
 * Android Parcels. Each field is written with a leading 0/1 presence flag in the order data,
 * errors, meta, and the Parcel constructor reads them back in that same order. Error entries carry
 * no per-item flag because the list holds only non-null values.
 */
package com.renrito.history.recently.data

import com.renrito.history.wish.data.Error
import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import kotlinx.serialization.Serializable

@Keep
@Serializable
data class RecentlyViewedStoreInfo(
	val data : RecentlyViewedStoreInfoData? = null,
	val errors : List<Error>? = null,
	val meta : Meta? = null
) : Parcelable {

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<RecentlyViewedStoreInfo> =
			object : Parcelable.Creator<RecentlyViewedStoreInfo> {
				override fun createFromParcel(parcel: Parcel): RecentlyViewedStoreInfo =
					RecentlyViewedStoreInfo(parcel)

				override fun newArray(size: Int): Array<RecentlyViewedStoreInfo?> = arrayOfNulls(size)
			}
	}

    /**
     * Arguments are evaluated top to bottom, which matches the write order; reordering either side
     * shifts every later read.
     */
    private constructor(parcel: Parcel) : this (
    	if (parcel.readInt() == 0) {
			null
		} else {
			RecentlyViewedStoreInfoData.CREATOR.createFromParcel(parcel)
		},
    	if (parcel.readInt() == 0) {
			null
		} else {
			val listSize = parcel.readInt()
			val errorList = ArrayList<Error>(listSize)
			for (i in 0..listSize-1) {
				errorList.add(Error.CREATOR.createFromParcel(parcel))
			}
			errorList
		},
    	if (parcel.readInt() == 0) {
			null
		} else {
			Meta.CREATOR.createFromParcel(parcel)
		}
	)

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		if (data == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			data.writeToParcel(parcel, flags)
		}
		if (errors == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			// Two errors are written as 1, 2, then each Error's own data.
			parcel.writeInt(errors.size)
			for (item in errors) {
				item.writeToParcel(parcel, flags)
			}
		}
		if (meta == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			meta.writeToParcel(parcel, flags)
		}
	}

	override fun describeContents(): Int = 0
}
