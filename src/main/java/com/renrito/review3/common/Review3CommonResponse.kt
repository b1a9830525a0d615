/*
 * Serializable generic wrapper around a nullable data payload.
 */
package com.renrito.review3.common

import kotlinx.serialization.Serializable

@Serializable
class Review3CommonResponse <DATA_TYPE> {
    var data: DATA_TYPE? = null
}
