/*
 * Starts one coroutine per init-info entry so that every entry of a single JSON element is parsed
 * side by side. Each parser gets the same AppInitInfo and JSON element, and the function parsers
 * shown here each write a different field of AppInitInfo and report through an ApiResult. The
 * caller supplies the CoroutineScope and must await the returned Deferreds to collect the results.
 */
package com.renrito.data

import app.util4.ApiResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.serialization.json.JsonElement

/**
 * Holds the two inputs shared by every parser; jsonElement may be null, and the function parsers
 * shown here turn that into a Failure instead of throwing.
 */
class IndividualParseScope(
    private val appInitInfo: AppInitInfo,
    private val jsonElement: JsonElement?
) {
    // 초기화 정보의 각 항목을 동시에 파싱한다
    fun CoroutineScope.parse(): List<Deferred<ApiResult<Any>>> {
        // Each async block starts as soon as it is created, in the receiver scope's context, so
        // the list order fixes only the order of the 21 Deferreds, not the order in which the
        // parsers finish.
        return listOf(
            async {
                AppConfigurationParser(appInitInfo, jsonElement).parse()
            },
            async {
                NotificationParser(appInitInfo, jsonElement)()
            },
            async {
                UserParser(appInitInfo, jsonElement)()
            },
            async {
                SearchParser(appInitInfo, jsonElement)()
            },
            async {
                DeliveryParser(appInitInfo, jsonElement)()
            },
            async {
                WonderAirTelParser(appInitInfo, jsonElement).parse()
            },
            async {
                CultureTicketParser(appInitInfo, jsonElement).parse()
            },
            async {
                MypageParser(appInitInfo, jsonElement).parse()
            },
            async {
                CommonLinkParser(appInitInfo, jsonElement).parse()
            },
            async {
                // Top-level parser functions are called directly and return their ApiResult, while
                // the class-based parsers are constructed first and then run via parse() or
                // invoke.
                ShortcutsParser(appInitInfo, jsonElement)
            },
            async {
                AdvertisingParser(appInitInfo, jsonElement)
            },
            async {
                DomainsParser(appInitInfo, jsonElement)
            },
            async {
                AffiliateParser(appInitInfo, jsonElement)
            },
            async {
                CategoryParser(appInitInfo, jsonElement)
            },
            async {
                LatestViewParser(appInitInfo, jsonElement).parse()
            },
            async {
                StickerInfoParser(appInitInfo, jsonElement).parse()
            },
            async {
                StoreParser(appInitInfo, jsonElement).parse()
            },
            async {
                CartParser(appInitInfo, jsonElement).parse()
            },
            async {
                AppFavoritesParser(appInitInfo, jsonElement).parse()
            },
            async {
                GnbItemParser(appInitInfo, jsonElement)()
            },
            async {
                BottomTabParser(appInitInfo, jsonElement)()
            }
        )
    }
}
