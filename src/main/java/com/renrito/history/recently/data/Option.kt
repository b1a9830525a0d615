/*
 * Bundles optional navigation and title settings and writes each to a Parcel behind a 0/1 presence
 * int. The nested payloads are handled by NavigationInfo's and TitleInfo's own writeToParcel and
 * CREATOR, and reading must follow the exact write order.
 */
package com.renrito.history.recently.data

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import kotlinx.serialization.Serializable

@Keep
@Serializable
data class Option (
    @Suppress("CanBeParameter")
    val navigationInfo: NavigationInfo? = null,
    @Suppress("CanBeParameter")
    val titleInfo: TitleInfo? = null
) : Parcelable {

    override fun describeContents(): Int =  0

    override fun writeToParcel(out: Parcel, flags: Int) {
        if(navigationInfo==null) out.writeInt(0)
        else {
            out.writeInt(1)
            navigationInfo.writeToParcel(out,flags)
        }

        // The title block follows the navigation block directly. For example, a null navigation
        // with a present title writes 0, 1, then the TitleInfo data.
        if(titleInfo==null) out.writeInt(0)
        else {
            out.writeInt(1)
            titleInfo.writeToParcel(out,flags)
        }

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Option> = object : Parcelable.Creator<Option> {
            // Named arguments are evaluated in the order written, so navigationInfo is read before
            // titleInfo, matching writeToParcel.
            override fun createFromParcel(inParcel: Parcel) = Option(
                navigationInfo = inParcel.let {
                    return@let if(it.readInt()==0) null
                    else NavigationInfo.CREATOR.createFromParcel(it)
                },
                titleInfo = inParcel.let {
                    return@let if(it.readInt()==0) null
                    else TitleInfo.CREATOR.createFromParcel(it)
                }
            )

            override fun newArray(size: Int): Array<Option?> = arrayOfNulls(size)
        }
    }
}
