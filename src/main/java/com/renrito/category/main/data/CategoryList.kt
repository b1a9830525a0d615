/*
 * Models a category listing as an optional link plus its category items.
 */
package com.renrito.category.main.data

import com.google.gson.annotations.SerializedName
import com.renrito.data.NPLink
import kotlinx.serialization.Serializable
import java.util.ArrayList

/**
 * When the JSON omits a field, the null link and empty list defaults remain.
 */
@Serializable
data class CategoryList(
  @SerializedName("link")
  val link: NPLink? = null,
  @SerializedName("categoryList")
  val categoryList: ArrayList<CategoryListItem> = arrayListOf()
)
