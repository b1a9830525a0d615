/*
 * Carries a serializable link with image size and options; convertToLegacyLink copies it into a
 * Link, which goes through ParseNPLink.getLinkData only when type is non-null.
 */
package com.renrito.category.npcategorylist.data

import com.renrito.data.NPLinkOptions
import com.renrito.network.api.data.category.Link
import com.renrito.network.parse.ParseNPLink
import app.vo.IndexedItem
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
class NpCategoryListLinkData (
    var title: String = "",
    var type: String? = "",
    var value: String? = "",
    var label: String? = "",
    var imgUrl: String? = "",
    var imgAlt: String? = "",
    var imgWidth: Int = 1,
    var imgHeight: Int = 1,
    var option: NPLinkOptions? = null
) : IndexedItem {
    /**
     * Transient, so deserialized copies start at -1 and false regardless of input.
     */
    @Transient
    override var indexInList: Int = -1
    @Transient
    var isLastData: Boolean = false
    @Transient
    var isRootItem: Boolean = false

    // 레거시 NPLink 스키마 호환을 위한 변환 함수
    fun convertToLegacyLink(): Link {
        val link = Link()
        link.npType = type ?: ""
        link.npValue = value ?: ""
        link.image = imgUrl ?: ""
        link.imageAlt = imgAlt ?: ""
        link.width = imgWidth
        link.height = imgHeight

        // Unlike npType and npValue above, these keep a null label or value as null.
        link.name = label
        link.value = value

        // Copied to a local so the null check can smart-cast the mutable property.
        val linkType = type
        return if (linkType != null) ParseNPLink.getLinkData(link, linkType, option) else link
    }
}
