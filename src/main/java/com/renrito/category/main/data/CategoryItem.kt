package com.renrito.category.main.data

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

/**
 * Title    :CategoryItem
 * Info     : Category Data
 **/
@Serializable
data class CategoryItem(
        @SerializedName("title")
        val title: String? = null,

        @SerializedName("list")
        val list: ArrayList<CategoryList>? = arrayListOf<CategoryList>()
)
