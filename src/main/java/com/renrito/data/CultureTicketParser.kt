/*
 * Reads the "cultureTicket" key from the given JSON, decodes it as CultureTicket and reports the
 * outcome through an ApiResult labelled "cultureTicket". A null input, an absent key and a decode
 * error each produce their own Failure, and only a Success updates info.cultureTicket.
 */
package com.renrito.data

import app.util4.ApiResult
import app.util4.JsonSafeUtils
import com.renrito.data.init.CultureTicket
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.decodeFromJsonElement

class CultureTicketParser(private val info: AppInitInfo, private val element: JsonElement?) {
    suspend fun parse(): ApiResult<CultureTicket> {
        val result: ApiResult<CultureTicket> =
            if (element == null) ApiResult.Failure("cultureTicket", IllegalArgumentException("JsonElement 가 null 입니다."))
            else {
                // A null here is treated as the key being absent and leads to the else branch
                // below rather than to a decode attempt.
                val jsonElement = JsonSafeUtils.getJsonElementSafety(element, "cultureTicket")
                when {
                    jsonElement != null -> {
                        val decoded = runCatching {
                            JsonSafeUtils.getDefaultJsonInstance().decodeFromJsonElement<CultureTicket>(jsonElement)
                        }
                        // When decoding threw, getOrNull is null and the Failure carries the
                        // original exception, so the caller sees the serializer's own error.
                        decoded.getOrNull()?.let { parsed ->
                            ApiResult.Success("cultureTicket", parsed)
                        } ?: ApiResult.Failure(
                            "cultureTicket",
                            decoded.exceptionOrNull()
                                ?: IllegalArgumentException("[cultureTicket] 키 파싱시 알 수 없는 에러가 발생되었습니다.")
                        )
                    }

                    else -> ApiResult.Failure(
                        "cultureTicket",
                        IllegalArgumentException("[cultureTicket] 키가 존재하지 않습니다.")
                    )
                }
            }

        if (result is ApiResult.Success) {
            val value = result.data
            info.cultureTicket = value
        }
        return result
    }
}
