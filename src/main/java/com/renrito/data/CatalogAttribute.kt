/*
 * Holds an attribute name and its element strings, read from the JSON keys attrNm and attrElmts;
 * both are null by default.
 */
package com.renrito.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
data class CatalogAttribute (
	@Expose
	@SerializedName("attrNm")
	var attrNm: String? = null,
	@Expose
	@SerializedName("attrElmts")
	var attrElmts: ArrayList<String>? = null
)
