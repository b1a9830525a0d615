/*
 * Serializable top-banner link holding an image URL with its width and height, a label, an option,
 * and a type and value, all defaulted.
 */
package com.renrito.category.npcategorylist.data

import kotlinx.serialization.Serializable

@Serializable
class NpCategoryTopBannerItemTopBannerLink(
    val imgHeight: Int = 0,
    val imgUrl: String = "",
    val imgWidth: Int = 0,
    val label: String = "",
    val option: NpCategoryTopBannerItemOption = NpCategoryTopBannerItemOption(),
    val type: String? = "",
    val value: String = "",
)
