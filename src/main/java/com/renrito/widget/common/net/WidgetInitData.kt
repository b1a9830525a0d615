/*
 * Decoded init settings: best may be null, but orderCount falls back to a default instance.
 */
package com.renrito.widget.common.net

import kotlinx.serialization.Serializable

@Serializable
class WidgetInitData
constructor(
        val best: WidgetBestAPIInfo? = null,
        val orderCount: WidgetOrderCountAPIInfo = WidgetOrderCountAPIInfo()
)
