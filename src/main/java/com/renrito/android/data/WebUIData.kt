/*
 * Groups the navigation, swipe-refresh and title settings that Gson parses from one JSON object,
 * with each section null when its key is absent.
 */
package com.renrito.android.data

import com.google.gson.annotations.SerializedName

data class WebUIData (
        private val name:String? = null
) {
    @SerializedName("navigationInfo")
    var navigationInfo: NavigationData? = null

    @SerializedName("swipeRefreshInfo")
    var swipeRefreshInfo: CommonData? = null

    @SerializedName("titleInfo")
    var titleInfo: TitleInfoData? = null
}
