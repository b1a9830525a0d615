/*
 * Serializable product option record; each field falls back to an empty string or zero when its
 * key is absent.
 */
package com.renrito.review3.common

import kotlinx.serialization.Serializable

@Serializable
data class Review3ProductOption(val optionName: String = "", val productName: String = "", val productNo: Long = 0, val thumbnailUri: String = "")
