/*
 * Extracts the "wonderAirtel" key from a JSON element, decodes it into WonderAirTel and returns an
 * ApiResult labelled with that key. Both the key lookup and the failure results use the spelling
 * "wonderAirtel", and the decoded value lands in info.wonderAirtel only when the result is a
 * Success.
 */
package com.renrito.data

import app.util4.ApiResult
import app.util4.JsonSafeUtils
import com.renrito.data.init.WonderAirTel
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.decodeFromJsonElement

class WonderAirTelParser(private val info: AppInitInfo, private val element: JsonElement?) {
    suspend fun parse(): ApiResult<WonderAirTel> {
        // Example: passing a null element yields Failure("wonderAirtel", IllegalArgumentException)
        // without touching the JSON decoder or info.
        val result: ApiResult<WonderAirTel> =
            if (element == null) ApiResult.Failure("wonderAirtel", IllegalArgumentException("JsonElement 가 null 입니다."))
            else {
                val jsonElement = JsonSafeUtils.getJsonElementSafety(element, "wonderAirtel")
                when {
                    jsonElement != null -> {
                        val decoded = runCatching {
                            JsonSafeUtils.getDefaultJsonInstance().decodeFromJsonElement<WonderAirTel>(jsonElement)
                        }
                        decoded.getOrNull()?.let { parsed ->
                            ApiResult.Success("wonderAirtel", parsed)
                        } ?: ApiResult.Failure(
                            "wonderAirtel",
                            decoded.exceptionOrNull()
                                ?: IllegalArgumentException("[wonderAirtel] 키 파싱시 알 수 없는 에러가 발생되었습니다.")
                        )
                    }

                    else -> ApiResult.Failure(
                        "wonderAirtel",
                        IllegalArgumentException("[wonderAirtel] 키가 존재하지 않습니다.")
                    )
                }
            }

        // On any Failure this block is skipped, so a value set earlier in info.wonderAirtel is not
        // cleared.
        if (result is ApiResult.Success) {
            val value = result.data
            info.wonderAirtel = value
        }
        return result
    }
}
