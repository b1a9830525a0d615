/*
 * Converts the "store" entry of the init JSON into a Store and returns an ApiResult tagged
 * "store", storing a Success in info.store. Decoding errors are returned rather than thrown. A
 * null element, a null lookup, and a decoding exception all become Failure values that the caller
 * must check.
 */
package com.renrito.data

import app.util4.ApiResult
import app.util4.JsonSafeUtils
import com.renrito.data.init.Store
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.decodeFromJsonElement

class StoreParser(
    private val info: AppInitInfo,
    private val element: JsonElement?
) {
    suspend fun parse(): ApiResult<Store> {
        val result: ApiResult<Store> = if (element == null) {
            ApiResult.Failure("store", IllegalArgumentException("JsonElement 가 null 입니다."))
        } else {
            // Only the lookup's result, not the whole element, is passed to the decoder.
            val jsonElementSafety = JsonSafeUtils.getJsonElementSafety(element, "store")
            if (jsonElementSafety != null) {
                val decoded = runCatching {
                    val json = JsonSafeUtils.getDefaultJsonInstance()
                    json.decodeFromJsonElement<Store>(jsonElementSafety)
                }
                val data = decoded.getOrNull()
                if (data != null) {
                    ApiResult.Success("store", data)
                } else {
                    ApiResult.Failure(
                        "store",
                        decoded.exceptionOrNull()
                            ?: IllegalArgumentException("[store] 키 파싱시 알 수 없는 에러가 발생되었습니다.")
                    )
                }
            } else {
                ApiResult.Failure("store", IllegalArgumentException("[store] 키가 존재하지 않습니다."))
            }
        }

        // info.store is set only here, after a Success.
        if (result is ApiResult.Success) {
            info.store = result.data
        }
        return result
    }
}
