/*
 * Carries the category log type, the clicked index, a title and an id between components as a
 * Parcelable. writeToParcel and the creator must handle fields in the same order: two ints, then
 * two strings.
 */
package com.renrito.category.npcategorylist.common

import android.os.Parcel
import android.os.Parcelable

data class CategoryLogTrackingData(
    val categoryLogType: Int,
    val clickedIndex : Int = -1,
    var title: String,
    var id: String,
) : Parcelable {
    class CategoryLogTrackingDataCreator : Parcelable.Creator<CategoryLogTrackingData> {
        override fun createFromParcel(parcel: Parcel): CategoryLogTrackingData {
            return CategoryLogTrackingData(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<CategoryLogTrackingData?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(categoryLogType)
        out.writeInt(clickedIndex)
        out.writeString(title)
        out.writeString(id)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CategoryLogTrackingData> = CategoryLogTrackingDataCreator()
    }
}
