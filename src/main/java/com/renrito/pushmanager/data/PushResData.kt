package com.renrito.pushmanager.data

import com.google.gson.annotations.SerializedName

/**
 * Response model; msg and nightAgreement have private setters, so only Gson's reflective parsing
 * fills them.
 */
class PushResData {

    @SerializedName("msg")
    var msg: String? = null
        private set
    @SerializedName("nightAgreement")
    var nightAgreement = false
        private set
    @SerializedName("code")
    val code = -1

}
