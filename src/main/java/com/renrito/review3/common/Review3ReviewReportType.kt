/*
 * Carries a key and a value string, usable with kotlinx serialization and Android parcels.
 */
package com.renrito.review3.common

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class Review3ReviewReportType(
    val key: String = "",
    val value: String = "",
) : Parcelable
