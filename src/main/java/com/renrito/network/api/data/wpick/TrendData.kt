/*
 * Models trend content: an optional Meta with a title, a rolling interval, link schemas, brand
 * text and labelled trend types, plus a list of Trend entries. Each entry holds a trend type, a
 * formatted date and its keywords.
 */
package com.renrito.network.api.data.wpick

class TrendData {
    /**
     * Pairs a trend type code with its localized label and an index.
     */
    class TrndTpMetaList {
        var index = 0
        var trndTp: String = ""
        var trndTpLocalized: String = ""
    }

    class Meta {
        var title: String = "핫 트렌드"

        var trndTpMetaList: ArrayList<TrndTpMetaList> = ArrayList()

        // 트렌드 롤링
        var listRolling: Int = 5000

        //더 보기 스키마
        var moreTrends: String = ""

        // 더 많은 상품 스키마
        var moreProducts: String = ""

        var brandName: String = ""
        var brandTooltip: String = ""
    }

    /**
     * meta stays null when it is absent, while trends defaults to an empty list.
     */
    var meta: Meta? = null

    class Trend {
        var trndTp: String = ""
        var tgDtFormatted: String = ""
        var keywords: ArrayList<TrendKeyword> = ArrayList()
    }

    var trends: ArrayList<Trend> = ArrayList()
}
