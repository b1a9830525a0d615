/*
 * Models one wished partner mall as a serializable WishItem, keeping mutable removal flags beside
 * its read-only data.
 */
package com.renrito.history.wish.data

import app.wish3.WishItem
import com.renrito.data.NPLink
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so decoding can leave out any field.
 */
@Serializable
data class WishPartnerMall(
    val partnerIdEnc: String?         = null,
    override val wishNo: Long? = null,
    val mallIntro: String?   = null,
    val link: NPLink? = null,
    override var isRemove: Boolean = false,
    override var isRemoveMode: Boolean = false,
    ): WishItem
