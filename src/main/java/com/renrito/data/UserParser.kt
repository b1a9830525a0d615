/*
 * Converts a JSON element into a User object and assigns it to info.user, returning an ApiResult
 * with action "user". invoke moves through a null check, extraction by getJsonElementSafety and
 * decoding with defaultJsonInstance, in that order. Each of those stages can end it early with a
 * Failure.
 */
package com.renrito.data

import app.util4.ApiResult
import util.defaultJsonInstance
import util.getJsonElementSafety
import com.renrito.data.init.User
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.decodeFromJsonElement

class UserParser(
    private val info: AppInitInfo,
    private val user: JsonElement?
) {

    /**
     * Calling this again repeats the whole parse from the same element and writes info.user again
     * on success.
     */
    suspend operator fun invoke(): ApiResult<User> {
        val actionName = "user"

        val apiResult: ApiResult<User> = if (user == null) {
            ApiResult.Failure(action = actionName, cause = IllegalArgumentException("JsonElement 가 null 입니다."))
        } else {

            // Lookup uses actionName, so the label and the extracted key cannot drift apart.
            val extractedElement: JsonElement? = user.getJsonElementSafety(actionName)

            if (extractedElement != null) {

                val parsingResult: Result<User> = runCatching {
                    val json: Json = defaultJsonInstance
                    json.decodeFromJsonElement<User>(extractedElement)
                }

                // info.user is set only on this branch. A decode exception, such as a missing
                // required field, becomes the Failure cause instead.
                parsingResult.getOrNull()?.let { data ->
                    info.user = data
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
