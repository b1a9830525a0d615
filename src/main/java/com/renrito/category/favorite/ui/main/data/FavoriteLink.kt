/*
 * Holds a Gson-mapped link target for a favorite: type, id and groupId are fixed at construction,
 * while the name and groupName labels stay reassignable.
 */
package com.renrito.category.favorite.ui.main.data

import category.list.CategoryListFragment.CategoryLinkType
import com.google.gson.annotations.SerializedName

data class FavoriteLink(
    @SerializedName("type")
    val type: CategoryLinkType,
    @SerializedName("id")
    val id: String,
    @SerializedName("groupId")
    val groupId: String,
    @SerializedName("name")
    var name: String?,
    @SerializedName("groupName")
    var groupName: String?
)
