/*
 * Decodes the "mypage" section of a JSON element into Mypage, wraps the outcome in an ApiResult
 * keyed "mypage" and copies a successful value into the supplied AppInitInfo.
 */
package com.renrito.data

import app.util4.ApiResult
import app.util4.JsonSafeUtils
import com.renrito.data.init.Mypage
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.decodeFromJsonElement

class MypageParser(private val info: AppInitInfo, private val element: JsonElement?) {
    suspend fun parse(): ApiResult<Mypage> {
        // The whole result is computed as one expression first, so the write to info below depends
        // only on whether that result is a Success.
        val result: ApiResult<Mypage> =
            if (element == null) ApiResult.Failure("mypage", IllegalArgumentException("JsonElement 가 null 입니다."))
            else {
                val jsonElement = JsonSafeUtils.getJsonElementSafety(element, "mypage")
                when {
                    jsonElement != null -> {
                        val decoded = runCatching {
                            // The decoder comes from JsonSafeUtils.getDefaultJsonInstance, so how
                            // strictly the JSON is read is set by that shared instance's
                            // configuration.
                            JsonSafeUtils.getDefaultJsonInstance().decodeFromJsonElement<Mypage>(jsonElement)
                        }
                        decoded.getOrNull()?.let { parsed ->
                            ApiResult.Success("mypage", parsed)
                        } ?: ApiResult.Failure(
                            "mypage",
                            decoded.exceptionOrNull()
                                ?: IllegalArgumentException("[mypage] 키 파싱시 알 수 없는 에러가 발생되었습니다.")
                        )
                    }

                    else -> ApiResult.Failure(
                        "mypage",
                        IllegalArgumentException("[mypage] 키가 존재하지 않습니다.")
                    )
                }
            }

        if (result is ApiResult.Success) {
            val value = result.data
            info.mypage = value
        }
        return result
    }
}
