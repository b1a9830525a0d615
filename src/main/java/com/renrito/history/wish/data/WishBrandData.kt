/*
 * Carries a nullable brand list, paging and user info across a Parcel and rebuilds them.
 * writeToParcel emits each field in turn, and the list also carries its element count. The nested
 * CREATOR reads flags and values back in exactly the same sequence, so the two methods must change
 * together.
 */
package com.renrito.history.wish.data

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class WishBrandData(
    val list: List<WishBrand>? = null,
    val paging: Paging? = null,
    val userInfo: UserInfo? = null
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WishBrandData> = WishBrandParcelCreator()
    }

    class WishBrandParcelCreator : Parcelable.Creator<WishBrandData> {
        /**
         * Reads must follow writeToParcel's order of list, paging, then userInfo, or later fields
         * decode from the wrong bytes.
         */
        override fun createFromParcel(parcel: Parcel): WishBrandData {
            return WishBrandData(
                when (parcel.readInt()) {
                    // Any nonzero flag means present; for the list the next int is its size, e.g.
                    // 3 followed by three WishBrand records.
                    0 -> null
                    else -> parcel.readInt().let { size -> ArrayList<WishBrand>(size).apply { repeat(size) { add(WishBrand.CREATOR.createFromParcel(parcel)) } } }
                },
                when (parcel.readInt()) {
                    0 -> null
                    else -> Paging.CREATOR.createFromParcel(parcel)
                },
                when (parcel.readInt()) {
                    0 -> null
                    else -> UserInfo.CREATOR.createFromParcel(parcel)
                }
            )
        }

        override fun newArray(size: Int): Array<WishBrandData?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    // Each field is written as a presence flag (0 or 1) followed by its value when present
    override fun writeToParcel(out: Parcel, flags: Int) {
        // apply returns its non-null receiver, so the elvis branch writes 0 only when the field is
        // null.
        list?.apply { out.writeInt(1); out.writeInt(size); forEach { it.writeToParcel(out, flags) } } ?: out.writeInt(0)
        paging?.apply { out.writeInt(1); writeToParcel(out, flags) } ?: out.writeInt(0)
        userInfo?.apply { out.writeInt(1); writeToParcel(out, flags) } ?: out.writeInt(0)
    }
}
