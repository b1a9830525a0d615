/*
 * Gson-mapped model of one favorite entry that can nest other entries in itemList, so a group and
 * its children share one type. The UI flags (expand state, first/last position, pending delete)
 * are mutable beside the identifying keys. Identity comes from the overridden equals, which
 * compares key fields rather than every property.
 */
package com.renrito.category.favorite.ui.main.data

import app.category3.CategoryViewType
import app.category3.PreferenceKey
import com.google.gson.annotations.SerializedName
import com.renrito.category.main.data.CategoryStoreItem
import com.renrito.network.api.data.category.Link

/**
 * Only groupId and type are constructor parameters, so a generated copy() keeps just these two and
 * resets every body property to its default.
 */
data class FavoriteData(
    @SerializedName("groupId")
    val groupId: String,
    @SerializedName("type")
    val type: CategoryViewType
) {
    @SerializedName("link")
    var link: Link? = null
    @SerializedName("cateCd")
    var cateCd: String? = null
    @SerializedName("title")
    var title: String? = null
    @SerializedName("favoriteType")
    var favoriteType: PreferenceKey? = null
    @SerializedName("favoriteLink")
    var favoriteLink: FavoriteLink? = null
    @SerializedName("itemList")
    val itemList: MutableList<FavoriteData> = mutableListOf()
    @SerializedName("npLink")
    var npLink: CategoryStoreItem? = null
    @SerializedName("isExpand")
    var isExpand: Boolean = false
    @SerializedName("storeNo")
    var storeNo: String? = null
    @SerializedName("partnerIdEnc")
    var partnerIdEnc: String? = null
    @SerializedName("reservationDeleteItem")
    var reservationDeleteItem: Boolean = false
    @SerializedName("lastSubItem")
    var lastSubItem: Boolean = false
    @SerializedName("firstMainItem")
    var firstMainItem: Boolean = false
    @SerializedName("groupIndexForExpand")
    var groupIndexForExpand: Int? = null

    // Equality is decided by the first key that is non-null in either item: cateCd, partnerIdEnc, storeNo, then link.
    override fun equals(other: Any?): Boolean {
        return (other as? FavoriteData)?.let { other->
            (cateCd ?: other.cateCd)?.let {
                // With CategoryFavorite or StoreFavorite on this item, the same cateCd in two
                // groups stays distinct, e.g. cateCd "A" in groups "1" and "2" is unequal; any
                // other favoriteType matches on cateCd alone.
                if (favoriteType == PreferenceKey.CategoryFavorite || favoriteType == PreferenceKey.StoreFavorite) groupId == other.groupId && cateCd == other.cateCd
                else cateCd == other.cateCd
            } ?: (partnerIdEnc ?: other.partnerIdEnc)?.let {
                // A key set on only one side gives false here and stops the chain rather than
                // falling through to the next key.
                partnerIdEnc == other.partnerIdEnc
            } ?: (storeNo ?: other.storeNo)?.let {
                storeNo == other.storeNo
            } ?: link?.let { link ->
                val otherLink = other.link
                // Reached only when all three earlier keys are null on both sides and this item
                // has a link; otherwise the result is false.
                otherLink != null
                        && link.type == otherLink.type
                        && link.mode == otherLink.mode
                        && link.value == otherLink.value
                        && link.name == otherLink.name
            } ?: false
        } ?: false
    }

    /**
     * The same for every item, so the hash stays fixed while the mutable properties change and agrees
     * with equals, whose keys can match across groupId and type.
     */
    override fun hashCode(): Int {
        return 0
    }

    override fun toString(): String {
        // Only the constructor keys are printed.
        return "FavoriteData(groupId=$groupId, type=$type)"
    }

}
