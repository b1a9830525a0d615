/*
 * Carries optional ids and deletion flags for a catalog and a buying condition, and can be passed
 * both through kotlinx.serialization and through Android Parcels. writeToParcel and CREATOR must
 * handle the four fields in the same fixed order, so a new field has to be added at the same
 * position in both.
 */
package com.renrito.history.recently.data

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class ChangedCatalog(
        val buyingConditionDeleted: Boolean? = null,
        val buyingConditionId: Long? = null,
        val catalogDeleted: Boolean? = null,
        val catalogId: Long? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    // Each nullable field is written as a presence flag followed by its value.
    override fun writeToParcel(out: Parcel, flags: Int) {
        if (buyingConditionDeleted == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // True is written as 1 and false as 0; reading treats any non-zero value as true.
            out.writeInt(if (buyingConditionDeleted) 1 else 0)
        }
        if (buyingConditionId == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeLong(buyingConditionId)
        }
        if (catalogDeleted == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (catalogDeleted) 1 else 0)
        }
        if (catalogId == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeLong(catalogId)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ChangedCatalog> = object : Parcelable.Creator<ChangedCatalog> {
            override fun createFromParcel(parcel: Parcel): ChangedCatalog {
                // Arguments run left to right, so each presence flag is read before its value,
                // matching the write order. A null field consumes only its 0 flag.
                return ChangedCatalog(
                        if (parcel.readInt() == 0) null else parcel.readInt() != 0, if (parcel.readInt() == 0) null else parcel.readLong(), if (parcel.readInt() == 0) null else parcel.readInt() != 0, if (parcel.readInt() == 0) null else parcel.readLong()
                )
            }

            override fun newArray(size: Int): Array<ChangedCatalog?> {
                return arrayOfNulls<ChangedCatalog>(size)
            }
        }
    }
}
