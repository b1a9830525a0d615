/*
 * Turns the "appFavorites" value of the given JsonElement into AppFavorites and returns an
 * ApiResult keyed "appFavorites". On Success it also stores the data in the AppInitInfo shared
 * with the other parsers. Failure covers three cases, checked in this order: a null element, a
 * null result from JsonSafeUtils.getJsonElementSafety, and a decode that throws.
 */
package com.renrito.data

import app.util4.ApiResult
import app.util4.JsonSafeUtils
import com.renrito.data.init.AppFavorites
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.decodeFromJsonElement

class AppFavoritesParser(
    private val info: AppInitInfo,
    private val element: JsonElement?
) {
    suspend fun parse(): ApiResult<AppFavorites> {
        val result: ApiResult<AppFavorites> = if (element == null) {
            ApiResult.Failure("appFavorites", IllegalArgumentException("JsonElement 가 null 입니다."))
        } else {
            // The lookup is given the key name; a null here means there is nothing to decode and
            // yields Failure without any decoding attempt.
            val jsonElementSafety = JsonSafeUtils.getJsonElementSafety(element, "appFavorites")
            if (jsonElementSafety != null) {
                val decoded = runCatching {
                    val json = JsonSafeUtils.getDefaultJsonInstance()
                    json.decodeFromJsonElement<AppFavorites>(jsonElementSafety)
                }
                val data = decoded.getOrNull()
                if (data != null) {
                    ApiResult.Success("appFavorites", data)
                } else {
                    ApiResult.Failure(
                        "appFavorites",
                        decoded.exceptionOrNull()
                            ?: IllegalArgumentException("[appFavorites] 키 파싱시 알 수 없는 에러가 발생되었습니다.")
                    )
                }
            } else {
                ApiResult.Failure("appFavorites", IllegalArgumentException("[appFavorites] 키가 존재하지 않습니다."))
            }
        }

        // info.appFavorites changes only on Success; after a Failure it keeps whatever an earlier
        // call stored.
        if (result is ApiResult.Success) {
            info.appFavorites = result.data
        }
        return result
    }
}
