/*
 * Serializable data holder that carries a single URL string, with no other fields.
 */
package com.renrito.ixmerio.data

import kotlinx.serialization.Serializable

@Serializable
data class Product(
    val url: String,
)
