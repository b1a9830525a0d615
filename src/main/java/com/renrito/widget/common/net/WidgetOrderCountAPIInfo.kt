/*
 * Serializable holder of one API URL, defaulted when input omits it.
 */
package com.renrito.widget.common.net

import kotlinx.serialization.Serializable

@Serializable
class WidgetOrderCountAPIInfo(
    val apiUrl: String = "",
)
