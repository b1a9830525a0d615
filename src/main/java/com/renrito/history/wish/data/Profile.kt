/*
 * Holds image metadata whose fields are all optional and default to null, and can be serialized
 * and passed as an Android Parcelable.
 */
package com.renrito.history.wish.data

import android.os.Parcelable

import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class Profile(
    val imgAlt: String? = null,
    val imgHeight: Int? = null,
    val imgUrl: String? = null,
    val imgWidth: Int? = null
) : Parcelable
