package com.renrito.gnb

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

/**
 * Gson accepts both camel-case and lowercase keys per field; kotlinx.serialization ignores these
 * annotations and uses property names.
 */
@Serializable
data class GnbItem(
    @SerializedName(value = "updateTime", alternate = ["updatetime"]) var updateTime: Long = 0L,
    @SerializedName(value = "gnbImages", alternate = ["gnb_images"]) var gnbImages: GnbImages? = null,
    @SerializedName(value = "menuList", alternate = ["menulist"]) var menuList: ArrayList<GnbItemInfo>? = null
) {
    // Equal when this item is at least as recent as the other one, or when both menu lists match.
    override fun equals(other: Any?): Boolean = other is GnbItem && (updateTime >= other.updateTime || menuList == other.menuList)
    /**
     * Standard 31-multiplier combination; null fields contribute 0, so updateTime 0 with both
     * nulls hashes to 0.
     */
    override fun hashCode(): Int {
        var result = updateTime.hashCode()
        result = result * 31 + (gnbImages?.hashCode() ?: 0)
        return result * 31 + (menuList?.hashCode() ?: 0)
    }
}
