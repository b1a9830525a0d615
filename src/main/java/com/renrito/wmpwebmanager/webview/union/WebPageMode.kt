/*
 * Three named web page modes, declared in this order.
 */
package com.renrito.wmpwebmanager.webview.union

enum class WebPageMode {
    GENERAL, NONE_TAB, NONE_TAB_OERDER
}
