/*
 * Immutable serializable set of four texts: a title, a summary, and an ad mark with its tooltip,
 * each empty when absent.
 */
package com.renrito.category.npcategorylist.data

import kotlinx.serialization.Serializable

@Serializable
class NpCategoryGroupTitleBar(
        val title: String = "",
        val summary: String = "",
        val adMarkText: String = "",
        val adMarkToolTip: String = ""
)
