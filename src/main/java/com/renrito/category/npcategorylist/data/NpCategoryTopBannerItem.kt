/*
 * Describes a serializable top banner item holding an optional link and its position in a list.
 */
package com.renrito.category.npcategorylist.data

import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient
import app.vo.IndexedItem

@Serializable
class NpCategoryTopBannerItem : IndexedItem {
    var link: NpCategoryTopBannerItemTopBannerLink? = null

    /**
     * Left out of serialization, so every decoded item starts at -1 until code sets it.
     */
    @Transient
    override var indexInList: Int = -1
}
