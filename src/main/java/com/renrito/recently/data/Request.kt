/*
 * Request body holding an optional list of Links, annotated for both kotlinx.serialization and
 * Gson.
 */
package com.renrito.recently.data

import com.google.gson.annotations.SerializedName
import com.renrito.recently.data.req.Links
import kotlinx.serialization.Serializable

/**
 * The null default lets the request be built with no links.
 */
@Serializable
data class Request(
    @SerializedName("links")
    val links: List<Links>? = null
)
