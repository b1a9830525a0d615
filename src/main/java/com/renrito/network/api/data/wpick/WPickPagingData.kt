/*
 * Holds paging state for WPick lists under the JSON keys named in each annotation.
 */
package com.renrito.network.api.data.wpick

import com.google.gson.annotations.SerializedName

class WPickPagingData {

    @SerializedName("limit")
    var limit: Int? = null

    @SerializedName("nextUrl")
    var nextUrl: String? = null

    @SerializedName("page")
    var page: Int? = 0

    @SerializedName("totalCount")
    var totalCount: Int? = 0

    @SerializedName("totalPage")
    var totalPage: Int? = 0

    /**
     * Overwrites every field from data, including with any nulls it carries; a null argument
     * leaves this object unchanged.
     */
    fun copy(data: WPickPagingData?){
        data?.let {
            limit = it.limit
            nextUrl = it.nextUrl
            page = it.page
            totalCount = it.totalCount
            totalPage = it.totalPage
        }
    }
}
