/*
 * Models one category entry as an optional code and a name that can be reassigned.
 */
package com.renrito.category.main.data

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
data class CategoryListItem(
  @SerializedName("cateCd")
  val cateCd: Long? = null,
  @SerializedName("cateNm")
  var cateNm: String? = null
)
