/*
 * Serializable error payload whose fields all default to empty strings when keys are absent.
 */
package com.renrito.category.npcategorylist.data

import kotlinx.serialization.Serializable

@Serializable
class NpCategoryListError (
    val code: String = "",
    val detail: String? = "",
    val meta: String? = "",
    val service: String? = "",
    val status: String? =  "",
    val title: String? = ""
)
