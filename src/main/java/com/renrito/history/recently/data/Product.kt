/*
 * Holds one recently viewed product as an immutable-by-default record where every field may be
 * null, and lets it be serialized by kotlinx.serialization and passed between Android components
 * as a Parcelable. Parceling is a fixed-order round trip: writeToParcel writes each field in
 * sequence and the private Parcel constructor, reached through CREATOR, reads them back in that
 * same sequence. Nullable Long and Boolean fields are preceded by an int presence flag, 0 meaning
 * null and 1 meaning a value follows. Only timeStamp and isWish are mutable, timeStamp also
 * serving the TimeStamped contract.
 */
package com.renrito.history.recently.data

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.renrito.data.NPLink
import kotlinx.serialization.Serializable
import app.recently.model.TimeStamped

@Keep
@Serializable
data class Product(
        val buyingConditionId: String? = null,
        val catalogId: String? = null,
        val catalogName: String? = null,
        val displayPrice: Long? = null,
        val imageUrl: String? = null,
        val link: NPLink? = null,
        val lowestPriceProductType: String? = null,
        val mallLogoUrl: String? = null,
        val productName: String? = null,
        val salePriceSuffix: String? = null,
        override var timeStamp: Long? = null,
        var isWish: Boolean? = false
) : Parcelable, TimeStamped {
    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which the Parcelable framework requires.
         */
        @JvmField
        @Suppress("unused")
        val CREATOR = object : Parcelable.Creator<Product> {
            override fun newArray(size: Int) = arrayOfNulls<Product>(size)

            override fun createFromParcel(parcel: Parcel) = Product(parcel)
        }
    }

    /**
     * Each read must match writeToParcel in order and type, so any new field has to be added at
     * the same position in both.
     */
    private constructor(parcel: Parcel) : this(
            buyingConditionId = parcel.readString(),
            catalogId = parcel.readString(),
            catalogName = parcel.readString(),
            displayPrice = if (parcel.readInt() == 0) null else parcel.readLong(),
            imageUrl = parcel.readString(),
            link = parcel.readParcelable(Product::class.java.classLoader),
            lowestPriceProductType = parcel.readString(),
            mallLogoUrl = parcel.readString(),
            productName = parcel.readString(),
            salePriceSuffix = parcel.readString(),
            timeStamp = if (parcel.readInt() == 0) null else parcel.readLong(),
            isWish = if (parcel.readInt() == 0) null else parcel.readInt() != 0)

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(buyingConditionId)
        out.writeString(catalogId)
        out.writeString(catalogName)
        // For example, displayPrice 1500 writes 1 then 1500, while null writes only 0 so the
        // reader skips readLong.
        displayPrice?.let {
            out.writeInt(1)
            out.writeLong(it)
        } ?: out.writeInt(0)
        out.writeString(imageUrl)
        out.writeParcelable(link, flags)
        out.writeString(lowestPriceProductType)
        out.writeString(mallLogoUrl)
        out.writeString(productName)
        out.writeString(salePriceSuffix)
        timeStamp?.let {
            out.writeInt(1)
            out.writeLong(it)
        } ?: out.writeInt(0)
        // Uses two ints: false writes 1 then 0, true writes 1 then 1, and null writes a single 0,
        // which reads back as null rather than the false default.
        isWish?.let {
            out.writeInt(1)
            out.writeInt(if (it) 1 else 0)
        } ?: out.writeInt(0)
    }
}
