/*
 * Holds the option values of a category top-banner item as serializable data and turns them into
 * an NPLinkOptions. The scalar fields are copied across unchanged, and the four JsonObject fields
 * pass through convertGonJsonObject.
 */
package com.renrito.category.npcategorylist.data

import com.renrito.data.LinkSet
import com.renrito.data.NPLinkOptions
import app.vo.convertGonJsonObject
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

/**
 * When input lacks dealInfo, the constructor default gives a fresh, non-null
 * NpCategoryTopBannerItemDealInfo.
 */
@Serializable
class NpCategoryTopBannerItemOption(
    val dealInfo: NpCategoryTopBannerItemDealInfo = NpCategoryTopBannerItemDealInfo()
) {
    /**
     * Defaults to an empty string rather than null, unlike the other nullable fields.
     */
    var mallType: String? = ""
    var gnbId: Int = 0
    var cateCd: Int = 0
    var depth: Int = 0
    var mode: Int = 0
    var gtmLabel: String? = null
    var linkSet: LinkSet? = null
    var count: String? = null
    var wMain: Boolean? = null
    var searchTabType: String? = null
    var query: JsonObject? = null
    var titleInfo: JsonObject? = null
    var navigationInfo: JsonObject? = null
    var swipeRefreshInfo: JsonObject? = null

    fun createNpLinkOptions(): NPLinkOptions {
        // The qualified this is needed because NPLinkOptions has properties with the same names.
        // Inside apply, an unqualified name would refer to the receiver itself. dealInfo is not
        // copied.
        return NPLinkOptions().apply {
            mallType = this@NpCategoryTopBannerItemOption.mallType
            gnbId = this@NpCategoryTopBannerItemOption.gnbId
            cateCd = this@NpCategoryTopBannerItemOption.cateCd
            depth = this@NpCategoryTopBannerItemOption.depth
            mode = this@NpCategoryTopBannerItemOption.mode
            gtmLabel = this@NpCategoryTopBannerItemOption.gtmLabel
            linkSet = this@NpCategoryTopBannerItemOption.linkSet
            count = this@NpCategoryTopBannerItemOption.count
            wMain = this@NpCategoryTopBannerItemOption.wMain
            searchTabType = this@NpCategoryTopBannerItemOption.searchTabType
            // The query field lands in linkQuery, under a different name.
            linkQuery = convertGonJsonObject(this@NpCategoryTopBannerItemOption.query)
            titleInfo = convertGonJsonObject(this@NpCategoryTopBannerItemOption.titleInfo)
            navigationInfo = convertGonJsonObject(this@NpCategoryTopBannerItemOption.navigationInfo)
            swipeRefreshInfo = convertGonJsonObject(this@NpCategoryTopBannerItemOption.swipeRefreshInfo)
        }
    }
}
