/*
 * Parses the "latestView" section into LatestView, using the same three-step check as the other
 * section parsers. It rejects a null element, then rejects a null result from the key lookup, then
 * decodes under runCatching. Every outcome is an ApiResult tagged "latestView", and a Success is
 * stored in info.latestView before being returned.
 */
package com.renrito.data

import app.util4.ApiResult
import app.util4.JsonSafeUtils
import com.renrito.data.init.LatestView
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.decodeFromJsonElement

class LatestViewParser(
    private val info: AppInitInfo,
    private val element: JsonElement?
) {
    suspend fun parse(): ApiResult<LatestView> {
        val result: ApiResult<LatestView> = if (element == null) {
            ApiResult.Failure("latestView", IllegalArgumentException("JsonElement 가 null 입니다."))
        } else {
            val jsonElementSafety = JsonSafeUtils.getJsonElementSafety(element, "latestView")
            if (jsonElementSafety != null) {
                val decoded = runCatching {
                    val json = JsonSafeUtils.getDefaultJsonInstance()
                    json.decodeFromJsonElement<LatestView>(jsonElementSafety)
                }
                // getOrNull gives the decoded value, or null when decoding threw; the null case
                // takes the Failure branch and carries that exception.
                val data = decoded.getOrNull()
                if (data != null) {
                    ApiResult.Success("latestView", data)
                } else {
                    ApiResult.Failure(
                        "latestView",
                        decoded.exceptionOrNull()
                            ?: IllegalArgumentException("[latestView] 키 파싱시 알 수 없는 에러가 발생되었습니다.")
                    )
                }
            } else {
                ApiResult.Failure("latestView", IllegalArgumentException("[latestView] 키가 존재하지 않습니다."))
            }
        }

        // A Failure leaves info.latestView untouched.
        if (result is ApiResult.Success) {
            info.latestView = result.data
        }
        return result
    }
}
