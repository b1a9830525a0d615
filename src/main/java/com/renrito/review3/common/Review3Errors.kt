/*
 * Serializable wrapper for an optional list of Review3Error; getError returns only its first
 * entry, or null when StringUtils.isNotNullEmpty rejects the list.
 */
package com.renrito.review3.common

import kotlinx.serialization.Serializable
import app.util5.StringUtils

@Serializable
data class Review3Errors(val errors : List<Review3Error>? = null) {
    fun getError() : Review3Error? {
        return if( StringUtils.isNotNullEmpty(errors))  errors?.first() else null
    }
}
