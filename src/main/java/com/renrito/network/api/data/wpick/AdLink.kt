/*
 * Holds an ad's optional link plus a label and a tooltip text, both preset to fixed Korean
 * strings.
 */
package com.renrito.network.api.data.wpick

import com.renrito.data.NPLink

class AdLink {
    var link: NPLink? = null
    var adText: String = "광고"
    var adToolTip: String =(
        "광고를 구매한 상품으로 판매자의 광고 구매금액과 "
            + "고객님의 구매타입을 고려하여 노출됩니다."
        )
}
