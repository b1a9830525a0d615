/*
 * Decodes a JSON element into a BottomTab and stores it on the shared AppInitInfo, reporting the
 * outcome as an ApiResult whose action is "bottomTab". The invoke method runs three checks in
 * order: a null element, a missing result from getJsonElementSafety, and a decode error. Each
 * check ends in its own Failure.
 */
package com.renrito.data

import app.util4.ApiResult
import util.defaultJsonInstance
import util.getJsonElementSafety
import com.renrito.data.init.BottomTab
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.decodeFromJsonElement

class BottomTabParser(
    private val info: AppInitInfo,
    private val bottomTab: JsonElement?
) {

    suspend operator fun invoke(): ApiResult<BottomTab> {
        val actionName = "bottomTab"

        // A null element returns Failure at once, before any lookup or decoding, and info is left
        // unchanged.
        val apiResult: ApiResult<BottomTab> = if (bottomTab == null) {
            ApiResult.Failure(action = actionName, cause = IllegalArgumentException("JsonElement 가 null 입니다."))
        } else {

            val extractedElement: JsonElement? = bottomTab.getJsonElementSafety(actionName)

            if (extractedElement != null) {

                val parsingResult: Result<BottomTab> = runCatching {
                    val json: Json = defaultJsonInstance
                    json.decodeFromJsonElement<BottomTab>(extractedElement)
                }

                // info.bottomTab is written only here, before Success is built. After a Success,
                // info holds the returned object; after any Failure, it keeps its earlier value.
                parsingResult.getOrNull()?.let { data ->
                    info.bottomTab = data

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
