/*
 * Wraps a response; a missing data key decodes to null.
 */
package com.renrito.gnb

import kotlinx.serialization.Serializable

@Serializable
data class ResData(
    val data: Data? = null
)
