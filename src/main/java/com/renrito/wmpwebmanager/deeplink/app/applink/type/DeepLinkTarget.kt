/*
 * Lists the destinations a deep link can name, from products, deals and events to web views,
 * categories and search. NONE is the first constant.
 */
package com.renrito.wmpwebmanager.deeplink.app.applink.type

enum class DeepLinkTarget {
    NONE,
    PROD,
    DEAL,
    EXHIBIT,
    EVENT,
    URL,
    LIVE_DEAL,
    LIVE_EXHIBIT,
    LIVE_EVENT,
    WONDER_WEBVIEW,
    MENU_LOCATION,
    APP_CALL,
    HIST_WEBVIEW,
    WEBVIEW,
    GNB,
    USER,
    LIVE_USER,
    MYPAGE,
    LIVE_MYPAGE,
    FULL_WEBVIEW,
    OFFERWALL,
    DIRECT_CS,
    WONDER_TALK,
    PROMOTION_GROUP,
    CATEGORY_GROUP,
    CATEGORY,
    LOCAL,
    TOUR,
    LCATE,
    MCATE,
    TICKET,
    SEARCH,
    RENRITO_WEBVIEW
}
