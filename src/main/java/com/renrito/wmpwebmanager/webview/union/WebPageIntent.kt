/*
 * Extends LinkModeIntent by reading more extras: deal id, depth, a legacy type, a page type and a
 * non-member flag. From these it derives one PageDepth, which falls back to NONE and is never
 * null. The derived values and the link mode are logged once.
 */
package com.renrito.wmpwebmanager.webview.union

import android.content.Intent
import app.cookie.WebConstants.PageDepth
import log.Logger
class WebPageIntent(intent: Intent) : LinkModeIntent(intent) {
    val dealId: String?
    val pageType: PageDepth
    private val depth: Int
    val isNoneMemberPurchase: Boolean

    init {
        val deprecatedWebType = intent.getIntExtra("key_type", 0)
        depth = intent.getIntExtra("key_depth", -1)
        val intentPageType =
            intent.getIntExtra("key_page_type", PageDepth.NONE.ordinal)
        dealId = intent.getStringExtra("param_dealid")
        var mode = linkMode
        val page: PageDepth?
        page = when (depth) {
            0 -> if (deprecatedWebType == 5) {
                resolvePageType(mode, depth)
            } else {
                PageDepth.PROMOTION
            }
            1 -> if (deprecatedWebType == 5) {
                resolvePageType(mode, depth)
            } else {
                PageDepth.EVENT
            }
            // Depth 2 with legacy type 5 gives null, which falls back to NONE below.
            2 -> if (deprecatedWebType != 5) {
                PageDepth.PAYMENT
            } else {
                null
            }
            else -> {
                // Any other depth, including the default -1, indexes PageDepth by the
                // "key_page_type" ordinal; an index out of range throws, is caught, and gives
                // NONE.
                try {
                    PageDepth.values()[intentPageType]
                } catch (e: Exception) {
                    null
                }
            }
        }
        this.pageType = page ?: PageDepth.NONE
        isNoneMemberPurchase = intent.getBooleanExtra("is_none_member", false)
        Logger.d(
            javaClass.name,
            "Web dealId = $dealId"
        )
        Logger.d(
            javaClass.name,
            "Web depth = $depth"
        )
        Logger.d(
            javaClass.name,
            "Web linkMode = $mode"
        )
        Logger.d(
            javaClass.name,
            "Web isNoneMemberPurchase = $isNoneMemberPurchase"
        )
        Logger.d(
            javaClass.name,
            "Web NP pageType = $pageType"
        )
    }

    companion object {
        /**
         * Modes 6 and 5 give a page type whatever the depth. Mode 4 splits by depth, so mode 4 at
         * depth 1 gives PRODUCT. Every other mode gives NONE.
         */
        private fun resolvePageType(mode: Int, depth: Int): PageDepth {
            var page: PageDepth
            page = when (mode) {
                6 -> PageDepth.TOUR_PRODUCT
                5 -> PageDepth.CULTURE_PRODUCT
                4 -> when (depth) {
                    0 -> PageDepth.DEAL
                    1 -> PageDepth.PRODUCT
                    else -> PageDepth.NONE
                }
                else -> PageDepth.NONE
            }
            return page
        }
    }
}
