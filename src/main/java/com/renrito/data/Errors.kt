/*
 * Serializable error record: a numeric code, defaulting to zero, and optional detail text.
 */
package com.renrito.data

import kotlinx.serialization.Serializable

@Serializable
data class Errors (
    var code : Int = 0,
    var detail : String? = null
)
