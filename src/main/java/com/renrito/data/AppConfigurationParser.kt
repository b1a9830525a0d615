/*
 * Decodes the "appConfiguration" section of the given JsonElement into AppConfiguration and wraps
 * the outcome in an ApiResult tagged with that key. A null element, a null result from
 * JsonSafeUtils.getJsonElementSafety, or a decoding exception each end in Failure. Only a Success
 * is copied into the shared AppInitInfo, so a failed parse leaves its appConfiguration as it was.
 */
package com.renrito.data

import app.util4.ApiResult
import app.util4.JsonSafeUtils
import com.renrito.data.init.AppConfiguration
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.decodeFromJsonElement

class AppConfigurationParser(
    private val info: AppInitInfo,
    private val element: JsonElement?
) {
    suspend fun parse(): ApiResult<AppConfiguration> {
        val result: ApiResult<AppConfiguration> = if (element == null) {
            ApiResult.Failure("appConfiguration", IllegalArgumentException("JsonElement 가 null 입니다."))
        } else {
            val jsonElementSafety = JsonSafeUtils.getJsonElementSafety(element, "appConfiguration")
            if (jsonElementSafety != null) {
                // runCatching keeps a decoding exception from escaping parse; the exception is
                // carried into the Failure instead of being thrown.
                val decoded = runCatching {
                    val json = JsonSafeUtils.getDefaultJsonInstance()
                    json.decodeFromJsonElement<AppConfiguration>(jsonElementSafety)
                }
                val data = decoded.getOrNull()
                if (data != null) {
                    ApiResult.Success("appConfiguration", data)
                } else {
                    ApiResult.Failure(
                        "appConfiguration",
                        decoded.exceptionOrNull()
                            ?: IllegalArgumentException("[appConfiguration] 키 파싱시 알 수 없는 에러가 발생되었습니다.")
                    )
                }
            } else {
                ApiResult.Failure("appConfiguration", IllegalArgumentException("[appConfiguration] 키가 존재하지 않습니다."))
            }
        }
        // info is written only after the result is settled, so the returned Success and info hold
        // the same data.
        if (result is ApiResult.Success) {
            info.appConfiguration = result.data
        }
        return result
    }
}
