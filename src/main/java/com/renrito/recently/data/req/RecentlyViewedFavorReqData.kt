/*
 * Request body with a page size defaulting to 10 and an optional last sequence number.
 */
package com.renrito.recently.data.req

import com.google.gson.annotations.SerializedName

data class RecentlyViewedFavorReqData(

    @SerializedName("limit") var limit: Int = 10,
    @SerializedName("lastSeq") var lastSeq : Long? = null
)
