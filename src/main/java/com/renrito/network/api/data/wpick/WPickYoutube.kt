package com.renrito.network.api.data.wpick

import com.renrito.data.Deal
import com.renrito.data.NPLink

/**
 * 윰픽 - 유튜브 데이터
 */
class WPickYoutube {

    // DataType
    var type = ""

    // YouTube VideoId
    var videoId = ""

    // 메인 타이틀
    var mainTitle = ""

    // 서브 타이틀
    var subTitle = ""

    // 링크
    var link : NPLink? = null

    // 상품
    var deal : Deal? = null

    /**
     * Case-insensitive: both "p" and "P" mean product type; any other value, including empty, does
     * not.
     */
    val isProductType : Boolean
        get() = type.uppercase() == "P"

    override fun toString(): String {
        return "WPickYoutube(type='$type', videoId='$videoId', mainTitle='$mainTitle', subTitle='$subTitle', link=$link, deal=$deal)"
    }

}
