/*
 * Enumerates five tabs, each passing its own fixed integer gnbId.
 */
package com.renrito.deeplink

enum class GnbTab(val gnbId: Int = -1) {
    HOME(110000),
    SPECIAL(710001),
    WONDER(700000),
    HIDDEN(1100033),
    BIZ(730001);
}
