/*
 * Holds deep-link schemes, query keys, package names and URLs for webview and launch handling,
 * plus host checks. isFamilySite accepts a host equal to, or a subdomain of, one of three domains.
 * isSupportJavascript applies that check to a parsed URL's host. isIgnoreUrl flags one external
 * scheme by prefix.
 */
package app.scheme

import android.net.Uri
import error.logger.LogHelper

object SchemeUrls {
    const val SCHEME_WONDERSHOP_APP = "wshop://webview"

    const val SCHEME_WONDERSHOP_LIB = "wondershopping://webview"

    const val SCHEME_WONDERSHOP_MUSIC = "wmusic://webview"

    /**
     * Always the same string as SCHEME_WONDERSHOP_APP, so changing that constant changes this one.
     */
    const val DEEP_LINK_PREFIX = SCHEME_WONDERSHOP_APP
    const val SCHEME_VALUE_LOGIN = "login"

    const val URL_QUERY_WSPVIEW_TYPE = "__wspview_type"

    const val JAVASCRIPT_EXPOSE_NAME_FOR_WS = "andwebview"

    const val SCHEME_VALUE_CLOSE = "close"


    const val SCHEME_QUERY_URL = "url"

    const val SCHEME_QUERY_ACTION = "action"


    const val SCHEME_QUERY_WSHOP_JSON = "wshop_json"

    const val SHORTCUT_PREFIX = "shortcut://launcher?"

    const val UNDEFINED = "undefined"

    const val WONDER_PLAY_PKG = "com.renrito.wonderplay"

    const val WONDER_SHOP_PKG = "com.renrito.wondershop"

    @JvmStatic
    val wShopInjectScript: String
        get() = "https://tk.market.example/injector/snippet.js?"

    const val SCHEME_WONDERPLAY_LAUNCHER = "wonderplay://launcher"

    const val NO_USE_HEART_ANIMATION = true

    const val SCHEME_RENRITO = "renrito://"

    const val SCHEME_TOUR = "wshop://tour"

    const val LAUNCH_TYPE_QUICK_LINK = 1

    const val LAUNCH_TYPE_TOUR = 2

    const val SCHEME_QUERY_JSON = "json"

    const val SCHEME_QUERY_JSON_V2 = "json_v2"

    const val SCHEME_QUERY_TOUR_JSON = "json_tour"

    const val SCHEME_QUERY_CMD = "cmd"

    const val SCHEME_QUERY_CMD_ID = "cmd_id"

    const val KEYWORD_TOUR = "tour"

    const val PRODUCT_API = "https://api.market.example/v1/uri/search"

    // IgnoreUrl CTRIP 랜딩 URL 대응 스킴처리.
    fun isIgnoreUrl(url: String?): Boolean {
        val schemeUrl = url.takeIf { it.isNullOrEmpty().not() } ?: return false
        return schemeUrl.startsWith("ctripglobal://")
    }

    fun isSupportJavascript(url: String?): Boolean {
        return try {
            if (url.isNullOrEmpty()) {
                false
            } else {
                // A string without a host, such as "foo", yields a null host, which isFamilySite
                // rejects. Any thrown exception is logged and gives false.
                val uri = Uri.parse(url)
                isFamilySite(uri.host)
            }
        } catch (e: Exception) {
            LogHelper.except(e)
            false
        }
    }

    fun isFamilySite(url: String?): Boolean {
        val host = url.takeIf { it.isNullOrEmpty().not() }?.lowercase() ?: return false
        return if (isHostOf(host, "market.example")) {
            true
        } else if (isHostOf(host, "portal.example")) {
            true
        } else isHostOf(host, "partner.example")
    }

    private fun isHostOf(host: String, domain: String): Boolean {
        // The leading dot keeps lookalikes out: "a.market.example" matches, but
        // "notmarket.example" does not.
        return host == domain || host.endsWith(".$domain")
    }
}
