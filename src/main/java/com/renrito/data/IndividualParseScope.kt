package com.renrito.data

import app.util4.ApiResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.serialization.json.JsonElement

/**
 * Holds one appInitInfo and one JSON root, shared by every parser launched from parse.
 */
class IndividualParseScope(
    private val appInitInfo: AppInitInfo,
    private val jsonElement: JsonElement?
) {
    // 초기화 정보의 각 항목을 동시에 파싱한다
    fun CoroutineScope.parse(): List<Deferred<ApiResult<Any>>> {
        // Results keep this launch order. Each also carries its JSON key, so a failure can be
        // traced by key.
        return listOf(
            async {
                AppConfigurationParser(appInitInfo, jsonElement)
            },
            async {
                NotificationParser(appInitInfo, jsonElement)
            },
            async {
                UserParser(appInitInfo, jsonElement)
            },
            async {
                SearchParser(appInitInfo, jsonElement)
            },
            async {
                DeliveryParser(appInitInfo, jsonElement)
            },
            async {
                WonderAirTelParser(appInitInfo, jsonElement)
            },
            async {
                CultureTicketParser(appInitInfo, jsonElement)
            },
            async {
                MypageParser(appInitInfo, jsonElement)
            },
            async {
                CommonLinkParser(appInitInfo, jsonElement)
            },
            async {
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
                LatestViewParser(appInitInfo, jsonElement)
            },
            async {
                StickerInfoParser(appInitInfo, jsonElement)
            },
            async {
                StoreParser(appInitInfo, jsonElement)
            },
            async {
                CartParser(appInitInfo, jsonElement)
            },
            async {
                AppFavoritesParser(appInitInfo, jsonElement)
            },
            async {
                GnbItemParser(appInitInfo, jsonElement)
            },
            async {
                BottomTabParser(appInitInfo, jsonElement)
            }
        )
    }
}
