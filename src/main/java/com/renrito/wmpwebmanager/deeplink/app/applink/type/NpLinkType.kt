package com.renrito.wmpwebmanager.deeplink.app.applink.type

import app.link.LinkTarget

/**
 * Each key is a numeric code kept as a string.
 */
enum class NpLinkType(
    val key: String
): LinkTarget {
    MAIN("4000"), // NP 메인
    COUNSEL("4010"), // 1:1문의
    BUY_LIST("4030"), // 구매내역
    TICKET("4040"), // 문화생활 관련 링크
    POINT("4050"), // 포인트
    COUPON("4060"), // 쿠폰함
    CANCEL_DEAL("4080"), // 구매취소내역
    CURTURE_TICKET("4200"), // 문화생활 예매내역
    CURTURE_TICKET_VOUCHER("4210") // 문화생활 바우처
    ;

    /**
     * The link value is the key unchanged, so COUPON gives "4060".
     */
    override fun getLinkValue(): String = key
}
