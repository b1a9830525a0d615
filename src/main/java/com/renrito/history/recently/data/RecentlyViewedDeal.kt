/*
 * Serializable wrapper whose data defaults to null when the field is absent.
 */
package com.renrito.history.recently.data

import kotlinx.serialization.Serializable

@Serializable
class RecentlyViewedDeal(
    val data: RecentlyViewedDealData? = null
)
