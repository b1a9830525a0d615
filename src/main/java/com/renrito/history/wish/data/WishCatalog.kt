/*
 * Carries one wish-list catalog entry that can be serialized, parcelled and handled as a WishItem.
 */
package com.renrito.history.wish.data

import android.os.Parcelable
import androidx.annotation.Keep
import com.renrito.data.NPLink
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable
import app.util4.getCommaStr
import app.wish3.WishItem

/**
 * Every property has a default, so a serialized form missing any key still decodes; isRemove and
 * isRemoveMode are the only mutable fields.
 */
@Keep
@Serializable
@Parcelize
data class WishCatalog(
    val buyingConditionId : Long? = null,
    val catalogId : Long? = null,
    val catalogName : String? = null,
    val displayPrice : Long? = null,
    val imageUrl : String? = null,
    val link : NPLink? = null,
    val productName : String? = null,
    val salePriceSuffix : String? = null,
    override val wishNo : Long? = null,
    override var isRemove : Boolean = false,
    override var isRemoveMode : Boolean = false,
    val specialPriceEnabled : Boolean? = null,
) : Parcelable, WishItem {
    /**
     * Recomputed on each read, so it is left out of the parcel; a null salePriceSuffix appends
     * nothing after the getCommaStr result.
     */
    @IgnoredOnParcel
    val price : String
        get() = "${getCommaStr(displayPrice)}${salePriceSuffix.orEmpty()}"
}
