/*
 * Names a store group and lists its stores, read from the JSON key "storeList" into storeListItem;
 * extends ExpParent typed by StoreListItem.
 */
package com.renrito.category.main.data

import expandable.ExpParent
import com.google.gson.annotations.SerializedName

data class StoreGroupList(
    @SerializedName("storeGroupNm")
    val storeGroupNm : String? = null,
    @SerializedName("storeList")
    val storeListItem : List<StoreListItem>? = null,
) : ExpParent<StoreListItem>()
