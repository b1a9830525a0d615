/*
 * Wraps a category-main response: payload data and errors, each optional and null when absent.
 */
package com.renrito.category.main.data

import com.google.gson.annotations.SerializedName
import com.renrito.apis.Errors
import kotlinx.serialization.Serializable

@Serializable
data class CategoryMainResData(
  @SerializedName("data")
  val data: MainData? = null,
  @SerializedName("errors")
  val errors: Errors? = null
)
