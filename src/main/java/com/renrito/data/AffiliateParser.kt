/*
 * Extracts the "affiliate" entry from the init JSON, decodes it into Affiliate and writes it to
 * appInitInfo.affiliate only on success. A null input, an absent key and a decoding error each
 * yield their own Failure tagged "affiliate".
 */
package com.renrito.data

import app.util4.ApiResult
import util.defaultJsonInstance
import util.getJsonElementSafety
import com.renrito.data.init.Affiliate
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.decodeFromJsonElement

fun AffiliateParser(appInitInfo: AppInitInfo, jsonElement: JsonElement?): ApiResult<Affiliate> {
    val result =
        if (jsonElement == null) {
            ApiResult.Failure("affiliate", IllegalArgumentException("JsonElement 가 null 입니다."))
        } else {
            // A null from this lookup is reported as a missing key, not as a decoding error.
            val leaf = jsonElement.getJsonElementSafety("affiliate")
            if (leaf != null) {
                val decoded = runCatching {
                    defaultJsonInstance.decodeFromJsonElement<Affiliate>(leaf)
                }
                val data = decoded.getOrNull()
                if (data != null) {
                    ApiResult.Success("affiliate", data)
                } else {
                    ApiResult.Failure(
                        "affiliate",
                        decoded.exceptionOrNull()
                            ?: IllegalArgumentException("[affiliate] 키 파싱시 알 수 없는 에러가 발생되었습니다.")
                    )
                }
            } else {
                ApiResult.Failure("affiliate", IllegalArgumentException("[affiliate] 키가 존재하지 않습니다."))
            }
        }

    // The field is assigned only after a Success, so any failure keeps whatever value it held
    // before.
    if (result is ApiResult.Success) {
        appInitInfo.affiliate = result.data
    }

    return result
}
