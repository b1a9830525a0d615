/*
 * Builds a theme banner request as a list of entries, each giving categories, a position and a
 * template type.
 */
package com.renrito.network.api.data.wpick

class ThemeBannerRequest {
    var data: ArrayList<CategoryRequest> = ArrayList()

    class CategoryRequest {
        var categories: String? = null
        var position: Int? = null
        var templateType: String? = null
    }
}
