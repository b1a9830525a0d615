/*
 * Holds one menu entry decoded from JSON, with defaults filling any keys the payload omits.
 */
package com.renrito.gnb

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
data class GnbItemInfo(
	@SerializedName(value = "locId", alternate = ["loc_id"]) var locId: Int = 0,
	@SerializedName(value = "locName", alternate = ["loc_name"]) var locName: String = "",
	var depth: Int = 0,
	@SerializedName(value = "linkUrl", alternate = ["link_url"]) var linkUrl: String = "",
	@SerializedName(value = "menuType", alternate = ["menu_type"]) var menuType: Int = -1,
	@SerializedName(value = "isNewIcon", alternate = ["is_new_icon"]) var isNewIcon: Boolean = false
) {

}
