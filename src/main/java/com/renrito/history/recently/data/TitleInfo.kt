/*
 * Carries a title name with optional left and right button label lists, parcelled by writing and
 * reading the fields in one shared order.
 */
package com.renrito.history.recently.data

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class TitleInfo(
    val leftButtonList: List<String>? = null,
    val rightButtonList: List<String>? = null,
    val titleName: String? = null,
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The list is written with a length prefix, so a null list comes back as null from
        // createStringArrayList rather than as an empty list.
        parcel.writeStringList(leftButtonList)
        parcel.writeStringList(rightButtonList)
        parcel.writeString(titleName)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TitleInfo> = TitleInfoParcelCreator()
    }

    private class TitleInfoParcelCreator : Parcelable.Creator<TitleInfo> {
        override fun createFromParcel(parcel: Parcel): TitleInfo {
            // The reads must follow the write order: left list, right list, then title.
            return TitleInfo(
                parcel.createStringArrayList(),
                parcel.createStringArrayList(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<TitleInfo?> {
            return arrayOfNulls(size)
        }
    }
}
