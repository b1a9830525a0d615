/*
 * Holds three nullable flags, each bound by Gson to an upper-case JSON key. Any key missing from
 * the JSON leaves its flag null.
 */
package com.renrito.executor

import com.google.gson.annotations.SerializedName

class WmpChannelData {
    @SerializedName("ADVERTISEMENT")
    var advertisement: Boolean? = null

    @SerializedName("INFORMATION")
    var information: Boolean? = null

    @SerializedName("WMP_TALK")
    var wmpTalk: Boolean? = null
}
