/*
 * Reads the "advertising" entry of the init JSON, decodes it into Advertising and, only when that
 * succeeds, stores it on the shared AppInitInfo. Every outcome comes back as an ApiResult tagged
 * "advertising", so a caller can tell which entry failed.
 */
package com.renrito.data

import app.util4.ApiResult
import util.defaultJsonInstance
import util.getJsonElementSafety
import com.renrito.data.init.Advertising
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.decodeFromJsonElement

fun AdvertisingParser(appInitInfo: AppInitInfo, jsonElement: JsonElement?): ApiResult<Advertising> {
    val result =
        if (jsonElement == null) {
            ApiResult.Failure("advertising", IllegalArgumentException("JsonElement 가 null 입니다."))
        } else {
            val leaf = jsonElement.getJsonElementSafety("advertising")
            if (leaf != null) {
                // runCatching turns any decoding exception into a Result, so a malformed entry
                // becomes a Failure carrying that exception instead of escaping this function.
                val decoded = runCatching {
                    defaultJsonInstance.decodeFromJsonElement<Advertising>(leaf)
                }
                val data = decoded.getOrNull()
                if (data != null) {
                    ApiResult.Success("advertising", data)
                } else {
                    ApiResult.Failure(
                        "advertising",
                        decoded.exceptionOrNull()
                            ?: IllegalArgumentException("[advertising] 키 파싱시 알 수 없는 에러가 발생되었습니다.")
                    )
                }
            } else {
                ApiResult.Failure("advertising", IllegalArgumentException("[advertising] 키가 존재하지 않습니다."))
            }
        }

    // A failure leaves the previous appInitInfo.advertising untouched; for example, a missing key
    // returns the key-absent Failure and assigns nothing.
    if (result is ApiResult.Success) {
        appInitInfo.advertising = result.data
    }

    return result
}
