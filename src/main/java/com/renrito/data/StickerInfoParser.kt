/*
 * Decodes the "stickerInfo" section into StickerInfo and reports it as an ApiResult labelled
 * "stickerInfo". A null element, a null lookup result, or a throwing decode each produce Failure.
 * On Success the value goes into info.sticker, a field whose name differs from both the JSON key
 * and the result tag.
 */
package com.renrito.data

import app.util4.ApiResult
import app.util4.JsonSafeUtils
import com.renrito.data.init.StickerInfo
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.decodeFromJsonElement

class StickerInfoParser(
    private val info: AppInitInfo,
    private val element: JsonElement?
) {
    suspend fun parse(): ApiResult<StickerInfo> {
        // The null-element check runs first, so the lookup never receives null.
        val result: ApiResult<StickerInfo> = if (element == null) {
            ApiResult.Failure("stickerInfo", IllegalArgumentException("JsonElement 가 null 입니다."))
        } else {
            val jsonElementSafety = JsonSafeUtils.getJsonElementSafety(element, "stickerInfo")
            if (jsonElementSafety != null) {
                val decoded = runCatching {
                    val json = JsonSafeUtils.getDefaultJsonInstance()
                    json.decodeFromJsonElement<StickerInfo>(jsonElementSafety)
                }
                val data = decoded.getOrNull()
                if (data != null) {
                    ApiResult.Success("stickerInfo", data)
                } else {
                    ApiResult.Failure(
                        "stickerInfo",
                        decoded.exceptionOrNull()
                            ?: IllegalArgumentException("[stickerInfo] 키 파싱시 알 수 없는 에러가 발생되었습니다.")
                    )
                }
            } else {
                ApiResult.Failure("stickerInfo", IllegalArgumentException("[stickerInfo] 키가 존재하지 않습니다."))
            }
        }

        // Failures leave info.sticker as it was, so a caller reading info after a failed call may
        // still see data from an earlier success.
        if (result is ApiResult.Success) {
            info.sticker = result.data
        }
        return result
    }
}
