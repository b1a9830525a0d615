/*
 * Holds a theme banner's position, name, number and theme data, plus a list of category names and
 * codes, all nullable.
 */
package com.renrito.network.api.data.wpick

class WPickThemeBanner {
    var type: String? = null
    var title: String? = null
    var position: Int? = null
    var bannerNm: String? = null
    var bannerNo: Int? = null
    var themeData: WPickThemeData.ThemeData? = null
    var categoryList: ArrayList<WpickThemeCategory>? = null

    class WpickThemeCategory {
        var dispNm: String? = null
        var categoryCd: Int? = null
    }
}
