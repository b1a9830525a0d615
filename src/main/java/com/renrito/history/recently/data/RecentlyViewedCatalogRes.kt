/*
 * Serializable, Parcelable response wrapper; data defaults to null, so input lacking that field
 * still decodes.
 */
package com.renrito.history.recently.data

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Keep
@Parcelize
data class RecentlyViewedCatalogRes(
    val data: RecentlyViewedCatalogData? = null
) : Parcelable
