/*
 * Serializable request wrapper holding an optional list of Links, null by default.
 */
package com.renrito.history.recently.data

import com.renrito.recently.data.req.Links

import kotlinx.serialization.Serializable

@Serializable
data class Request(
    val links: List<Links>? = null
)
