/*
 * Gson-mapped deal payload with a nullable integer mode and raw, still-unparsed JSON info.
 */
package com.renrito.wmpwebmanager.webview.javainterface

import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName

class DealInfoJsonData {
    @SerializedName("mode")
    var mode: Int? = null

    @SerializedName("info")
    var info: JsonElement? = null
}
