/*
 * Generic serializable wrapper; its nullable data stays null unless input supplies it.
 */
package com.renrito.widget.common.net

import kotlinx.serialization.Serializable

@Serializable
class WidgetCommResponse<E> {
    var data: E? = null
}
