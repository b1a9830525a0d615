/*
 * An open base class for responses; Gson fills errors from the "errors" array and leaves it null
 * when that array is absent.
 */
package com.renrito.apis

import com.google.gson.annotations.SerializedName

open class CommonResponse {

    @SerializedName(value = "errors")
    var errors: ArrayList<Errors>? = null
}
