/*
 * Gson reads these keys through @SerializedName and kotlinx serialization through the matching
 * property names, into the same nested holders.
 */
package com.renrito.data.init

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

/** The init answer's "affiliate": the affiliate bridge API and the external web pages' block list. */
@Serializable
class Affiliate {
    /**
     * Every level is nullable and starts as null, so a missing key leaves null and readers must
     * check each step, as in wonderWeb?.block?.domain.
     */
    @SerializedName("bridge")
    var bridge: Bridge? = null

    @SerializedName("wonderWeb")
    var wonderWeb: WonderWeb? = null

    @Serializable
    class Bridge {
        @SerializedName("apiUrl")
        var apiUrl: String? = null

        @SerializedName("requestCheckParam")
        var requestCheckParam: String? = null
    }

    @Serializable
    class WonderWeb {
        @SerializedName("block")
        var block: Block? = null

        @Serializable
        class Block {
            @SerializedName("domain")
            var domain: List<String>? = null

            @SerializedName("url")
            var url: List<String>? = null

            @SerializedName("message")
            var message: String? = null
        }
    }
}
