/*
 * Holds five optional store fields, one of them an NPLink, that can be serialized with
 * kotlinx.serialization or passed through an Android Parcel. Parcel output and input rely on one
 * fixed field order, so writeToParcel and StoreParcelCreator.createFromParcel must always list the
 * fields in the same sequence.
 */
package com.renrito.history.recently.data

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.renrito.data.NPLink
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class Store(
    val introduction: String? = null,
    val key: String? = null,
    val link: NPLink? = null,
    val name: String? = null,
    val type: String? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(introduction)
        parcel.writeString(key)
        // A null link is written as a null marker and read back as null, so an absent link
        // survives the round trip.
        parcel.writeParcelable(link, flags)
        parcel.writeString(name)
        parcel.writeString(type)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Store> = StoreParcelCreator()
    }

    private class StoreParcelCreator : Parcelable.Creator<Store> {
        override fun createFromParcel(parcel: Parcel): Store {
            // Arguments are positional, matching the write order introduction, key, link, name,
            // type; swapping two string reads would silently exchange values.
            return Store(
                parcel.readString(),
                parcel.readString(),
                parcel.readParcelable(Store::class.java.classLoader),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<Store?> {
            return arrayOfNulls(size)
        }
    }
}
