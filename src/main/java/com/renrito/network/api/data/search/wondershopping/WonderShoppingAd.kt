/*
 * Models a search ad as a read-only object tree: an optional image banner and an optional text ad,
 * each with its creative and landing Link, plus tracker strings. Each property has a private
 * setter, so outside code can read the values but never assign them.
 */
package com.renrito.network.api.data.search.wondershopping

import com.google.gson.annotations.SerializedName
import com.renrito.network.api.data.category.Link

/**
 * 검색 > 광고 데이터
 */
class WonderShoppingAd {
    class Banner {
        class Creative {
            /**
             * Width and height stay 0 when the payload omits them.
             */
            var width = 0
                private set
            var height = 0
                private set
            var url: String? = null
                private set
        }

        var creative: Creative? = null
            private set
        var landing: Link? = null
            private set
    }

    class Text {
        class Creative {
            var title: String? = null
                private set
            var description: String? = null
                private set
        }

        var creative: Creative? = null
            private set
        var landing: Link? = null
            private set
    }

    class Tracker {
        var view: String? = null
            private set

        /**
         * These hyphenated JSON keys are not valid Kotlin names, so Gson needs this mapping to
         * fill the field.
         */
        @SerializedName("click-banner")
        var clickBanner: String? = null
            private set

        @SerializedName("click-text")
        var clickText: String? = null
            private set
    }

    var banner: Banner? = null
        private set
    var text: Text? = null
        private set
    var tracker: Tracker? = null
        private set
}
