/*
 * Decodes the "domains" entry of the init JSON into Domains, stores it on AppInitInfo on success
 * and returns the outcome as an ApiResult tagged "domains". A null element and an absent key fail
 * before any decoding is tried.
 */
package com.renrito.data

import app.util4.ApiResult
import util.defaultJsonInstance
import util.getJsonElementSafety
import com.renrito.data.init.Domains
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.decodeFromJsonElement

fun DomainsParser(appInitInfo: AppInitInfo, jsonElement: JsonElement?): ApiResult<Domains> {
    val result =
        if (jsonElement == null) {
            ApiResult.Failure("domains", IllegalArgumentException("JsonElement 가 null 입니다."))
        } else {
            val leaf = jsonElement.getJsonElementSafety("domains")
            if (leaf != null) {
                // Decoding errors are captured here rather than thrown, so the caller always
                // receives an ApiResult.
                val decoded = runCatching {
                    defaultJsonInstance.decodeFromJsonElement<Domains>(leaf)
                }
                val data = decoded.getOrNull()
                if (data != null) {
                    ApiResult.Success("domains", data)
                } else {
                    ApiResult.Failure(
                        "domains",
                        decoded.exceptionOrNull()
                            ?: IllegalArgumentException("[domains] 키 파싱시 알 수 없는 에러가 발생되었습니다.")
                    )
                }
            } else {
                ApiResult.Failure("domains", IllegalArgumentException("[domains] 키가 존재하지 않습니다."))
            }
        }

    // A failed parse does not clear appInitInfo.domains; the field changes only on Success.
    if (result is ApiResult.Success) {
        appInitInfo.domains = result.data
    }

    return result
}
