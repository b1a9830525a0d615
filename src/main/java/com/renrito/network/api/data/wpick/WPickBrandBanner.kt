/*
 * Holds a brand banner's texts, logo and link; bannerNo starts at -1, and data and nextUrl start
 * empty rather than null.
 */
package com.renrito.network.api.data.wpick

import com.renrito.data.NPLink

open class WPickBrandBanner {
    var type: String? = null
    var bannerNo: Long = -1
    var title: String? = null
    var subTitle: String? = null
    var mainTitle: String? = null
    var btnText: String? = null
    var logo: String? = null
    var logoImgUrl: String? = null
    var link: NPLink? = null

    var data: ArrayList<Any> = arrayListOf()

    var nextUrl = ""
}
