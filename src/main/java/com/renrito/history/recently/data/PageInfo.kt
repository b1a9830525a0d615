/*
 * Wraps an optional display count so it can be serialized with kotlinx.serialization and passed
 * through an Android Parcel. The writer and PageInfoCreator share one layout: an int presence
 * flag, then the count only when the flag is 1.
 */
package com.renrito.history.recently.data

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
data class PageInfo(
    val basisDisplayCnt: Int? = null
) : Parcelable {
    override fun describeContents(): Int {
       return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        if( basisDisplayCnt == null ) {
            out.writeInt(0)
        }
        else {
            out.writeInt(1)
            out.writeInt(basisDisplayCnt)
        }
    }
    
    companion object {
        @JvmField val CREATOR: Parcelable.Creator<PageInfo> = PageInfoCreator()
    }

    class PageInfoCreator : Parcelable.Creator<PageInfo> {
        override fun createFromParcel(from: Parcel): PageInfo {
            // Parcel 1,5 gives 5; parcel 0 gives null.
            return PageInfo(if (from.readInt() == 0) null else from.readInt())
        }

        override fun newArray(size: Int): Array<PageInfo?> {
            return arrayOfNulls(size)
        }

    }

}
