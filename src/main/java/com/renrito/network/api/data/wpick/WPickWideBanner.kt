/*
 * Describes a wide banner with a nullable type, title, link, number and background styling, plus a
 * data list of untyped entries.
 */
package com.renrito.network.api.data.wpick

import com.renrito.data.NPLink

class WPickWideBanner {
    var type: String? = null
    var title: String? = null
    var link: NPLink? = null
    var bannerNo: Int? = null

    var background: Background? = null

    class Background {
        var bgColor: String? = null
        var arrowImg: String? = null
        var btnText: String? = null
        var btnColor: String? = null
        var link: NPLink? = null
    }

    /**
     * Entries are typed as Any, so readers must cast each one.
     */
    var data = arrayListOf<Any>()
}
