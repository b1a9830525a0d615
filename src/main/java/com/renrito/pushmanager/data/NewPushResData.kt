/*
 * Gson response model with an optional error, an optional result flag under "new" and a status;
 * status and error code stay -1 when the JSON omits them.
 */
package com.renrito.pushmanager.data

import com.google.gson.annotations.SerializedName

class NewPushResData {

    @SerializedName("error")
    var error: Error? = null

    @SerializedName("result")
    var result: Result? = null

    @SerializedName("status")
    var status = -1

    class Error {
        @SerializedName("message")
        var message: String? = null

        @SerializedName("code")
        var code = -1
    }

    class Result {
        @SerializedName("new")
        var new = false
    }

}
