/*
 * Parcelable and serializable holder of a badge list and a ranking string, both empty by default.
 */
package com.renrito.review3.common

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
class Review3Badge(
    val sortedBadge: List<Review3SortedBadge> = emptyList(),
    val userRanking: String = "",
) : Parcelable
