/*
 * Holds one paged response about wished brands, with optional data, errors, links, meta and
 * pagination. It can be decoded with kotlinx.serialization and passed through an Android Parcel.
 * writeToParcel writes the five fields in a fixed order, each preceded by an int flag: 0 means
 * null and 1 means a body follows. CREATOR reads them back in exactly that order, so the two
 * methods must always be changed together.
 */
package com.renrito.history.wish.data

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class WishBrandList(
    val data: WishBrandData? = null,
    val errors: List<Error?>? = null,
    val links: Links? = null,
    val meta: Meta? = null,
    val pagination: Pagination? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The reader checks this flag before calling WishBrandData.CREATOR, so a null field costs
        // one int and no body.
        if (data == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            data.writeToParcel(dest, flags)
        }

        if (errors == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The size comes before the items so the reader knows how many to loop over. For
            // example, [e1, null] is written as 1, 2, 1, <e1 body>, 0.
            dest.writeInt(errors.size)
            for (item in errors) {
                if (item == null) {
                    dest.writeInt(0)
                } else {
                    dest.writeInt(1)
                    item.writeToParcel(dest, flags)
                }
            }
        }

        if (links == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            links.writeToParcel(dest, flags)
        }

        if (meta == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            meta.writeToParcel(dest, flags)
        }

        if (pagination == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            pagination.writeToParcel(dest, flags)
        }

    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<WishBrandList> {
            // Every read here must match the write order in writeToParcel, because a read out of
            // order would consume another field's bytes.
            override fun createFromParcel(source: Parcel): WishBrandList {
                val data = if (source.readInt() == 0) null
                else WishBrandData.CREATOR.createFromParcel(source)


                val errors: ArrayList<Error?>? =
                    if (source.readInt() == 0) null
                    else {
                        val errorListSize = source.readInt()
                        // The capacity is taken from the written size, and each slot keeps its own
                        // null flag, so null entries come back in place.
                        val errorList = ArrayList<Error?>(errorListSize)
                        for (i in 0 until errorListSize) {
                            val error: Error? =
                                if (source.readInt() == 0) null else Error.CREATOR.createFromParcel(source)

                            errorList.add(error)
                        }

                        errorList
                    }

                val links = if (source.readInt() == 0) null
                else Links.CREATOR.createFromParcel(source)

                val meta = if (source.readInt() == 0) null
                else Meta.CREATOR.createFromParcel(source)

                val pagination = if (source.readInt() == 0) null
                else Pagination.CREATOR.createFromParcel(source)

                return WishBrandList(
                    data, errors, links, meta, pagination
                )
            }

            // Fills the array with nulls for the framework when it builds arrays of this
            // Parcelable.
            override fun newArray(size: Int): Array<WishBrandList?> {
                return arrayOfNulls(size)
            }
        }
    }
}
