package com.renrito.deeplink

import com.renrito.network.api.data.category.Link

/**
 * The NP link type of a Link: the type, mode and depth that ParseNPLink gives a Link converted from
 * an NP link of that name (a null mode or depth matches any).
 */
internal enum class CallType(private val type: Int, private val mode: Int? = null, private val depth: Int? = null) {
    DEAL(5, 4, 0),
    PROD(5, 4, 1),
    TICKET(5, 5),
    TOUR(5, 6),
    CATALOG(5, 8),
    TOTAL_CATALOG(5, 9),
    EXHIBIT(17, 4, 0),
    EVENT(17, 4, 1),
    FULL_WEBVIEW(17, 4),
    HIST_WEBVIEW(17),
    CATEGORY_GROUP(8, 4, 0),
    CATEGORY(8, 4, 1),
    GNB(8),
    SEARCH(7),
    WONDER_TALK(21, depth = 1),
    DIRECT_CS(21),
    WONDER_WEBVIEW(22),
    RENRITO_WEBVIEW(23),
    SHOP_LIVE(24),
    URL(2),
    WEBVIEW(9),
    APP_CALL(4),
    NONE(-1);

    fun isEqual(link: Link): Boolean =
        link.type == type && (mode == null || link.mode == mode) && (depth == null || link.depth == depth)
}
