/*
 * Gson model of an API error body: an optional list of errors, each holding code, status, title
 * and detail strings that stay null when the JSON omits them.
 */
package com.renrito.intro

import com.google.gson.annotations.SerializedName

class IntroApiError {

    @SerializedName("errors")
    var errors: List<Error>? = null

    class Error {
        @SerializedName("code")
        var code: String? = null

        @SerializedName("status")
        var status: String? = null

        @SerializedName("title")
        var title: String? = null

        @SerializedName("detail")
        var detail: String? = null
    }

    companion object {
        const val CODE_INVALID_SIGNATURE = "APP-4001"
    }
}
