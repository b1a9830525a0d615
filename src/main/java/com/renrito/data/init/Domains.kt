package com.renrito.data.init

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

/** The init answer's "domains": the hosts the intro hands to UrlConfig (mobile API, API log, app init). */
@Serializable
class Domains {
    @SerializedName("mapi")
    var mapi: String? = null

    @SerializedName("apiLog")
    var apiLog: String? = null

    @SerializedName("app")
    var app: String? = null
}
