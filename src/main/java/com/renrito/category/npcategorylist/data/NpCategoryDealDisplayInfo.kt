/*
 * Serializable title, image URL, button text and description lines for a category deal menu, plus
 * a check on whether any description has text.
 */
package com.renrito.category.npcategorylist.data

import kotlinx.serialization.Serializable

@Serializable
class NpCategoryDealDisplayInfo(
    var menuDescription: List<String>? = listOf(),
    val menuTitle: String = "",
    val topImgUrl: String = "",
    var btnText: String = "",
) {
    fun isExistMenuDescription(): Boolean {
        // A null list or one of only empty strings gives false; ["", "a"] gives true.
        return menuDescription?.any { it.isNotEmpty() } ?: false
    }
}
