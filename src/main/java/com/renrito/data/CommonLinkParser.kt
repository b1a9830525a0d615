/*
 * Pulls the "commonLink" entry out of a JSON element, decodes it into CommonLink and returns the
 * outcome as an ApiResult tagged with that key. Only a successful decode is written into the
 * shared AppInitInfo, so on any failure its commonLink field keeps whatever it held before.
 */
package com.renrito.data

import app.util4.ApiResult
import app.util4.JsonSafeUtils
import com.renrito.data.init.CommonLink
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.decodeFromJsonElement

class CommonLinkParser(private val info: AppInitInfo, private val element: JsonElement?) {
    suspend fun parse(): ApiResult<CommonLink> {
        val result: ApiResult<CommonLink> =
            if (element == null) ApiResult.Failure("commonLink", IllegalArgumentException("JsonElement 가 null 입니다."))
            else {
                val jsonElement = JsonSafeUtils.getJsonElementSafety(element, "commonLink")
                when {
                    jsonElement != null -> {
                        // runCatching turns any decoding exception into a Failure result instead
                        // of letting it propagate to the caller.
                        val decoded = runCatching {
                            JsonSafeUtils.getDefaultJsonInstance().decodeFromJsonElement<CommonLink>(jsonElement)
                        }
                        decoded.getOrNull()?.let { parsed ->
                            ApiResult.Success("commonLink", parsed)
                        } ?: ApiResult.Failure(
                            "commonLink",
                            decoded.exceptionOrNull()
                                ?: IllegalArgumentException("[commonLink] 키 파싱시 알 수 없는 에러가 발생되었습니다.")
                        )
                    }

                    else -> ApiResult.Failure(
                        "commonLink",
                        IllegalArgumentException("[commonLink] 키가 존재하지 않습니다.")
                    )
                }
            }

        // The decoded instance stored in info is the same one wrapped in the returned Success, so
        // the caller and info share one object.
        if (result is ApiResult.Success) {
            val value = result.data
            info.commonLink = value
        }
        return result
    }
}
