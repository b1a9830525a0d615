/*
 * Lists link kinds, each with a numeric key and a flag for whether a domain check applies. The
 * keys have gaps, jumping from 9 to 13 and from 17 to 21.
 */
package com.renrito.wmpwebmanager.deeplink.app.applink.type

enum class AppLinkKind(
    val key: Int,
    val isDomainCheck: Boolean = false
) {
    None(0, false),
    NoLink(1, false), // 노 링크
    ExCallWeb(2, true), // 웹호출(외부브라우져)
    InCallWeb(3, true), // WebView 호출
    RunApp(4, false), // 앱구동
    ViewDeal(5, false),
    Empty(6, false),
    MenuType(7, false),
    MenuTypeShopping(8, false), // 메뉴
    LegacyWeb(9, true),


    IncallLoginWeb(13, false),
    CustomerReview(14, false),
    BrandSearch(15, false),
    CustomerReviewDetail(16, false),
    HistoryInCall(17, true),
    DirectCs(21, true),
    WonderShop(22, true),
    UnionWeb(23, true)
    ;
}
