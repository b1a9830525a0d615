/*
 * Holds a video's duration and URI, both as strings, and can be both Parcelable and
 * kotlinx-serialized.
 */
package com.renrito.review3.common

import android.os.Parcelable

import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class Review3Vod(
    val duration: String,
    val uri: String,
) : Parcelable
