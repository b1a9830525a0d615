/*
 * Link holds one display item (label, image URL and size, flag strings and an optional Option)
 * that can be serialized or passed between Android components as a Parcelable. writeToParcel and
 * LinkParcelCreator.createFromParcel must handle the fields in the same order. Each nullable Int
 * and the Option get a preceding flag int, while strings are written directly.
 */
package com.renrito.history.wish.data

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class Link(
    val boldUseYn: String? = null,
    val iconUseYn: String? = null,
    val imgAlt: String? = null,
    val imgHeight: Int? = null,
    val imgUrl: String? = null,
    val imgWidth: Int? = null,
    val label: String? = null,
    val option: Option? = null,
    val type: String? = null,
    val value: String? = null
) : Parcelable {
    class LinkParcelCreator : Parcelable.Creator<Link> {
        /**
         * Fields are read in exactly writeToParcel's order. For imgHeight, the first readInt is
         * the flag and the second runs only when the flag is nonzero, so reordering either side
         * shifts every later field.
         */
        override fun createFromParcel(parcel: Parcel): Link =
            Link(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else Option.CREATOR.createFromParcel(parcel),
                parcel.readString(),
                parcel.readString()
            )

        override fun newArray(size: Int): Array<Link?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Link> = LinkParcelCreator()
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(boldUseYn)
        out.writeString(iconUseYn)
        out.writeString(imgAlt)
        // Nullable values are preceded by a flag: 0 for null, 1 when a value follows
        if(imgHeight == null) out.writeInt(0) else { out.writeInt(1); out.writeInt(imgHeight) }
        out.writeString(imgUrl)
        if(imgWidth == null) out.writeInt(0) else { out.writeInt(1); out.writeInt(imgWidth) }
        out.writeString(label)
        // Option writes its own fields inline into the same parcel, and Option.CREATOR reads them
        // back from that position.
        if(option == null) out.writeInt(0) else { out.writeInt(1); option.writeToParcel(out, flags) }
        out.writeString(type)
        out.writeString(value)
    }
}
