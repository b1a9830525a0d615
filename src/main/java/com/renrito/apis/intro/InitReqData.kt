/*
 * Request body holding a single signature string that Gson serializes under the key "signature".
 */
package com.renrito.apis.intro

import com.google.gson.annotations.SerializedName

data class InitReqData(
    @SerializedName("signature")
    val signature: String
)
