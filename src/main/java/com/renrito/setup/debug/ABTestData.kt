/*
 * Gson-mapped payload pairing A/B test override entries with error details; either list may be
 * null.
 */
package com.renrito.setup.debug

import com.google.gson.annotations.SerializedName

data class ABTestData(
    @SerializedName("abTestOverrides")
    var abTestOverrides: List<ABTestDataItem>? = null,

    @SerializedName("errors")
    var errors: List<ABTestErrorDetail>? = null
)
