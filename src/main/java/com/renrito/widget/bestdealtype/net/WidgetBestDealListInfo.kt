/*
 * Serializable best-deal list with an update time and nullable deals; missing fields use defaults.
 */
package com.renrito.widget.bestdealtype.net

import kotlinx.serialization.Serializable

@Serializable
class WidgetBestDealListInfo(
    val updatetime: String = "",
    val deals: List<WidgetBestDealData>? = null
)
