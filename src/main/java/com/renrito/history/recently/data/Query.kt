/*
 * Wraps an optional buying condition id as a Parcelable that kotlinx can also serialize, with Keep
 * preserving the class through code shrinking. In the parcel, an int flag comes first, followed by
 * a long only when the id exists.
 */
package com.renrito.history.recently.data

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import kotlinx.serialization.Serializable

@Keep
@Serializable
data class Query(
    val buyingConditionId: Long? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // 0 marks a missing id, 1 is followed by the value
        if (buyingConditionId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(buyingConditionId)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Query> = object : Parcelable.Creator<Query> {
            override fun createFromParcel(parcel: Parcel): Query {
                // A zero flag gives a null id without reading further, so a null id takes up only
                // one int in the parcel.
                return Query(if (parcel.readInt() == 0) null else parcel.readLong())
            }

            override fun newArray(size: Int): Array<Query?> {
                return arrayOfNulls(size)
            }
        }
    }
}
