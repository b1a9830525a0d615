/*
 * Gson model of a title bar: an optional title plus left and right button lists given as strings;
 * only titleName counts in data-class equality.
 */
package com.renrito.android.data

import com.google.gson.annotations.SerializedName

data class TitleInfoData (
        @SerializedName("titleName")
        var titleName:String? = null
) {
    @SerializedName("leftButtonList")
    var leftButtonList:List<String>? = null

    @SerializedName("rightButtonList")
    var rightButtonList:List<String>? = null
}
