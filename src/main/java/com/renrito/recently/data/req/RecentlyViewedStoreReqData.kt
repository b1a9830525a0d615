/*
 * Request body whose mutable id list, empty by default, is sent as partnerIdEncList.
 */
package com.renrito.recently.data.req

import com.google.gson.annotations.SerializedName

data class RecentlyViewedStoreReqData(
    @SerializedName("partnerIdEncList") var idList : MutableList<String> = arrayListOf()
)
