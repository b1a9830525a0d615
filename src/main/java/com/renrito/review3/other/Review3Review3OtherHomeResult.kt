/*
 * Returns to the caller whether its list must reload and which feed items changed, packed as a
 * Parcelable. The parcel holds a 0/1 refresh flag, then the item count, then each FeedUpdateUI
 * written through writeParcelable. createFromParcel reads these back in exactly that order.
 */
package com.renrito.review3.other

import android.os.Parcel
import android.os.Parcelable
import com.renrito.review3.mine.list.common.FeedUpdateUI

data class Review3Review3OtherHomeResult(
    val isNeedRefresh: Boolean = false,
    val changedFeedList: List<FeedUpdateUI> = listOf()
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (isNeedRefresh) 1 else 0)
        parcel.writeInt(changedFeedList.size)
        for (item in changedFeedList) {
            parcel.writeParcelable(item, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Review3Review3OtherHomeResult> = object : Parcelable.Creator<Review3Review3OtherHomeResult> {
            override fun createFromParcel(parcel: Parcel): Review3Review3OtherHomeResult {
                val needRefresh = parcel.readInt() != 0
                // The count written ahead of the items decides how many readParcelable calls
                // follow. For example, two changed feeds give a count of 2 and two reads.
                val size = parcel.readInt()

                // Elements are added as read, null entries included
                val itemList = ArrayList<FeedUpdateUI?>(size)
                for (itemElement in 0 until size) {
                    // This class's class loader is passed so the FeedUpdateUI class can be found
                    // when the items are unparceled.
                    itemList.add(parcel.readParcelable<FeedUpdateUI>(Review3Review3OtherHomeResult::class.java.classLoader))
                }
                @Suppress("UNCHECKED_CAST")
                return Review3Review3OtherHomeResult(needRefresh, itemList as List<FeedUpdateUI>)
            }

            override fun newArray(size: Int): Array<Review3Review3OtherHomeResult?> {
                return arrayOfNulls(size)
            }
        }
    }
}
