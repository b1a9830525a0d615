/*
 * Wraps one page of wished catalogs in an optional Data, for both kotlinx.serialization and
 * Android Parcel transport. The outer class writes a null flag and delegates to Data. Data writes
 * its list with writeTypedList and its flag with writeValue, and its CREATOR reads both back in
 * the same order.
 */
package com.renrito.history.wish.data

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.parcelableCreator
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class WishCatalogData(
    val data: Data? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A 0 flag means null, so the reader's CREATOR skips Data entirely.
        if (data == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            data.writeToParcel(dest, flags)
        }
    }

    /** One page of wished catalogs; lastPage true ends the paging. */
    @Serializable
    @Keep
    data class Data(
        val list: List<WishCatalog>? = null,
        val lastPage: Boolean? = null
    ) : Parcelable {
        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // A null list is written as a -1 length, which createTypedArrayList reads back as
            // null.
            dest.writeTypedList(list)
            // writeValue records a type tag, so a null lastPage comes back as null rather than
            // false.
            dest.writeValue(lastPage)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<Data> {
                override fun createFromParcel(source: Parcel): Data = Data(
                    source.createTypedArrayList(parcelableCreator<WishCatalog>()),
                    source.readValue(Boolean::class.java.classLoader) as Boolean?
                )

                override fun newArray(size: Int): Array<Data?> = arrayOfNulls(size)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<WishCatalogData> {
            override fun createFromParcel(source: Parcel): WishCatalogData {
                return WishCatalogData(
                    if (source.readInt() == 0) null
                    else Data.CREATOR.createFromParcel(source)
                )
            }

            override fun newArray(size: Int): Array<WishCatalogData?> {
                return arrayOfNulls(size)
            }
        }
    }
}
