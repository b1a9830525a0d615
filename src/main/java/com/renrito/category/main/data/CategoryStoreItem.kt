/*
 * Extends NPLink with a store number, which @Expose keeps under Gson's expose-only filtering.
 */
package com.renrito.category.main.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.renrito.data.NPLink

class CategoryStoreItem : NPLink() {
  @SerializedName("storeNo")
  @Expose
  var storeNo: String? = null
}
