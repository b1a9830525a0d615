/*
 * Gson request body whose override map is sent under the "override" key.
 */
package com.renrito.setup.debug

import com.google.gson.annotations.SerializedName

data class ABTestRequestBody(
    @SerializedName("override")
    var override: MutableMap<String?, String?>? = null
)
