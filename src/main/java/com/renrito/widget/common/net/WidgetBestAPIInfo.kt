/*
 * Serializable API settings; each field's default applies when input omits it.
 */
package com.renrito.widget.common.net

import kotlinx.serialization.Serializable

@Serializable
class WidgetBestAPIInfo(
    val apiUrl: String = "",
    val interval: Long = 0L,
    val timeout: Long = 0L,
)
