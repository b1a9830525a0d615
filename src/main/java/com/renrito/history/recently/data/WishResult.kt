/*
 * Serializable holder for one optional result string, null by default.
 */
package com.renrito.history.recently.data

import kotlinx.serialization.Serializable

@Serializable
data class WishResult(
    val wishResult: String? = null
)
