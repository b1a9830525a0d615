package com.renrito.data

import app.util4.ApiResult
import util.defaultJsonInstance
import util.getJsonElementSafety
import com.renrito.gnb.GnbItem
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.decodeFromJsonElement

/**
 * 전달된 요소의 "gnb" 키를 [GnbItem]으로 파싱합니다.
 *
 * ### 동작 순서
 * 1. [invoke] 시 프로퍼티로 전달된 [gnb] 요소가 null 인지 확인.
 * 2. 요소에서 "gnb" 키의 요소를 안전하게 추출합니다.
 * 3. 추출한 요소를 [GnbItem] 객체로 디코딩 시도.
 * 4. 성공 시 [info]에 저장하고 [ApiResult.Success], 실패 시 [ApiResult.Failure] 반환.
 *
 * @param info 파싱 결과를 저장할 [AppInitInfo]
 * @param gnb 파싱할 [JsonElement].
 */
class GnbItemParser(
    private val info: AppInitInfo,
    private val gnb: JsonElement?
) {

    /**
     * 수신한 JSON 요소를 파싱
     * @return [ApiResult]
     */
    suspend operator fun invoke(): ApiResult<GnbItem> {
        // This string is both the key looked up in the element and the action name on every
        // result, so renaming it changes both.
        val actionName = "gnb"

        val apiResult: ApiResult<GnbItem> = if (gnb == null) {
            ApiResult.Failure(action = actionName, cause = IllegalArgumentException("JsonElement 가 null 입니다."))
        } else {

            val extractedElement: JsonElement? = gnb.getJsonElementSafety(actionName)

            if (extractedElement != null) {

                // runCatching turns any throwable from decoding into the Failure below, so a
                // malformed value is returned rather than thrown.
                val parsingResult: Result<GnbItem> = runCatching {
                    val json: Json = defaultJsonInstance
                    json.decodeFromJsonElement<GnbItem>(extractedElement)
                }

                // info.gnb is written only on success. A failed parse leaves its earlier value in
                // place.
                parsingResult.getOrNull()?.let { data ->
                    info.gnb = data
                    ApiResult.Success(action = actionName, data = data)
                } ?: ApiResult.Failure(
                    action = actionName,
                    cause = parsingResult.exceptionOrNull()
                        ?: IllegalArgumentException("[$actionName] 키 파싱시 알 수 없는 에러가 발생되었습니다.")
                )

            } else {
                ApiResult.Failure(action = actionName, cause = IllegalArgumentException("[$actionName] 키가 존재하지 않습니다."))
            }
        }

        return apiResult
    }

}
