/*
 * Holds an optional active flag and carries it through Android Parcels with a presence prefix, so
 * null survives the round trip. @Serializable also lets kotlinx.serialization encode it.
 */
package com.renrito.history.recently.data

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import kotlinx.serialization.Serializable

@Keep
@Serializable
data class NavigationInfo (
    @Suppress("CanBeParameter")
    val active: Boolean? = null
) : Parcelable {
    override fun describeContents(): Int =  0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Null writes a single 0. Otherwise a 1 is written, then 1 or 0 for the flag: true writes
        // 1,1 and false writes 1,0.
        if (active == null) out.writeInt(0)
        else {
            out.writeInt(1)
            out.writeInt(if (active) 1 else 0)
        }

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NavigationInfo> = object : Parcelable.Creator<NavigationInfo> {
            override fun createFromParcel(inParcel: Parcel) = NavigationInfo(
                active = inParcel.let {
                    // The flag is read only when the presence int is nonzero, and any nonzero flag
                    // value becomes true.
                    return@let if (it.readInt() == 0) null else it.readInt() != 0
                }
            )

            override fun newArray(size: Int): Array<NavigationInfo?> = arrayOfNulls(size)
        }
    }
}
