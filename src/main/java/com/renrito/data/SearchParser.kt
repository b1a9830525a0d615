/*
 * Parses the search section of a JSON element into a Search, saves it as info.search, and wraps
 * the outcome in an ApiResult labelled "search". invoke first rejects a null element, then narrows
 * it with getJsonElementSafety, then decodes it. It writes to info only when decoding succeeds.
 */
package com.renrito.data

import app.util4.ApiResult
import util.defaultJsonInstance
import util.getJsonElementSafety
import com.renrito.data.init.Search
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.decodeFromJsonElement

class SearchParser(
    private val info : AppInitInfo,
    private val search: JsonElement?
) {

    /**
     * The result is always an ApiResult; exceptions from decoding are caught and not rethrown.
     */
    suspend operator fun invoke(): ApiResult<Search> {
        val actionName = "search"

        val apiResult: ApiResult<Search> = if (search == null) {
            ApiResult.Failure(action = actionName, cause = IllegalArgumentException("JsonElement 가 null 입니다."))
        } else {

            // A null here leads to the key-missing Failure at the end of invoke.
            val extractedElement: JsonElement? = search.getJsonElementSafety(actionName)

            if (extractedElement != null) {

                val parsingResult: Result<Search> = runCatching {
                    val json: Json = defaultJsonInstance
                    json.decodeFromJsonElement<Search>(extractedElement)
                }

                // Success mutates the shared info before returning. On a decode failure, the
                // thrown exception becomes the Failure cause and info.search is not changed.
                parsingResult.getOrNull()?.let { data ->
                    info.search = data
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
