/*
 * Holds an optional query that can be carried by kotlinx serialization or an Android parcel. Its
 * parcel form is a presence int followed by the query's own parcel data.
 */
package com.renrito.history.wish.data

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import kotlinx.serialization.Serializable

@Keep
@Serializable
data class Option(
    val query: Query? = null
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A 0 flag marks a missing query. createFromParcel reads this same flag first, so the
        // write order and the read order must stay in step.
        if (query == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            query.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Option> = object : Parcelable.Creator<Option> {
            override fun createFromParcel(parcel: Parcel): Option {
                // When the flag is nonzero, the nested query is rebuilt by Query's own creator
                // from the current parcel position.
                return Option(
                    if (parcel.readInt() == 0) null else parcelableCreator<Query>().createFromParcel(parcel)
                )
            }

            override fun newArray(size: Int): Array<Option?> {
                return arrayOfNulls(size)
            }
        }
    }
}
