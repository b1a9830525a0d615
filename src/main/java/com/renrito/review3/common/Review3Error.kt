/*
 * Serializable error record: an integer code, defaulting to 0, and optional detail text.
 */
package com.renrito.review3.common

import kotlinx.serialization.Serializable

@Serializable
data class Review3Error(var code : Int = 0, var detail : String? = null)
