/*
 * Holds an optional Paging and an optional list of Store, serializable with kotlinx.serialization
 * and passable through Android Parcels. writeToParcel writes a 0/1 presence flag before each field
 * and writes the list size before the elements. The private Parcel constructor reads them back in
 * that order, so the two must change together.
 */
package com.renrito.history.recently.data

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import kotlinx.serialization.Serializable

@Keep
@Serializable
data class RecentlyViewedStoreInfoData(
    val paging: Paging? = null,
    val stores: List<Store>? = null
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RecentlyViewedStoreInfoData> = object : Parcelable.Creator<RecentlyViewedStoreInfoData> {
            override fun createFromParcel(source: Parcel): RecentlyViewedStoreInfoData {
                return RecentlyViewedStoreInfoData(source)
            }

            override fun newArray(size: Int): Array<RecentlyViewedStoreInfoData?> {
                return arrayOfNulls(size)
            }

        }
    }

    /**
     * Reads fields in write order: a zero flag gives null. Otherwise, for stores, the next int
     * sets how many Store entries are read.
     */
    private constructor(parcel: Parcel): this(
        paging = if (parcel.readInt() == 0) null else Paging.CREATOR.createFromParcel(parcel),
        stores = if (parcel.readInt() == 0) null else List(parcel.readInt()) { Store.CREATOR.createFromParcel(parcel) }
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {

        if (paging == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            paging.writeToParcel(dest, flags)
        }

        if (stores == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The size written here lets the constructor rebuild the list without a terminator.
            dest.writeInt(stores.size)
            for (store in stores) {
                store.writeToParcel(dest, flags)
            }
        }
    }
}
