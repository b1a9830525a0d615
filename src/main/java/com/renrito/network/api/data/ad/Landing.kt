/*
 * Describes an ad's landing target: a type code and value, plus an optional search-keyword
 * parameter and an Android-specific value, usable by both Gson and kotlinx.serialization.
 */
package com.renrito.network.api.data.ad

import com.google.gson.annotations.Expose

import kotlinx.serialization.Serializable

@Serializable
class Landing {
    @Expose
    var type = 0

    @Expose
    var value: String? = null

    @Expose
    var param: Param? = null
        private set

    @Expose
    var valueVariation: ValueVariation? = null
        private set

    @Serializable
    class ValueVariation {
        @Expose
        var android: String? = null
            private set
    }

    @Serializable
    class Param {
        @Expose
        var searchKeyword: String? = null
            private set
    }
}
