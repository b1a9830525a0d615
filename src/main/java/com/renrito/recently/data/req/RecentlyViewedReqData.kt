/*
 * Request body carrying an optional list of Links, null by default, and an os field that is sent
 * as "android" unless set otherwise.
 */
package com.renrito.recently.data.req

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
data class RecentlyViewedReqData (

    @SerializedName("links") var links : List<Links>? = null,
    @SerializedName("os")       var os    : String = "android"

)
