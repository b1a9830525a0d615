/*
 * Holds one badge's type, uri, name, height and width; every field has a default, and the
 * companion names three type values.
 */
package com.renrito.review3.common

import com.google.gson.annotations.SerializedName

data class SortedBadge(
    @SerializedName("type")
    val type: String = "",

    @SerializedName("uri")
    val uri: String = "",

    @SerializedName("badgeName")
    val badgeName: String = "",

    @SerializedName("height")
    val height: Int = 0,

    @SerializedName("width")
    val width: Int = 0
) {
    companion object {
        const val BADGE_TYPE_IMAGE_ARRAY = "IMAGE_ARRAY"
        const val BADGE_TYPE_WEB_VIEW = "WEB_VIEW"
        const val BADGE_TYPE_HTML = "HTML"
    }
}
