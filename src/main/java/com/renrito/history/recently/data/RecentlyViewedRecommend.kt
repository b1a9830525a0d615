/*
 * Carries a serializable, parcelable recommendation response whose resultSet and status default to
 * null when absent.
 */
package com.renrito.history.recently.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class RecentlyViewedRecommend(
    @SerialName("resultSet") val resultSet: ResultSet? = null,
    @SerialName("status") val status: Int? = null
) : Parcelable
