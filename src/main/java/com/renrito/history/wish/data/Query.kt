/*
 * Wraps one optional buying-condition id, null by default, that can be serialized and passed as a
 * Parcelable.
 */
package com.renrito.history.wish.data

import android.os.Parcelable

import androidx.annotation.Keep

import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Keep
@Parcelize
data class Query(
    val buyingConditionId: Long? = null
) : Parcelable
