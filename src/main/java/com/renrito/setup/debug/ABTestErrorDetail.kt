/*
 * One Gson-parsed entry of ABTestData's errors list; status is a string, and every field may be
 * null.
 */
package com.renrito.setup.debug

import com.google.gson.annotations.SerializedName

data class ABTestErrorDetail(
    @SerializedName("status")
    var status: String? = null,

    @SerializedName("title")
    var title: String? = null,

    @SerializedName("detail")
    var detail: String? = null
)
