/*
 * Builds a Notification from a JSON element and records it in info.notification, returning an
 * ApiResult tagged "notification". invoke passes the element through getJsonElementSafety and then
 * decodes it with the shared defaultJsonInstance. Either a missing element or a thrown decode
 * error gives a Failure that carries the same action name.
 */
package com.renrito.data

import app.util4.ApiResult
import util.defaultJsonInstance
import util.getJsonElementSafety
import com.renrito.data.init.Notification
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.decodeFromJsonElement

class NotificationParser(
    private val info: AppInitInfo,
    private val notification: JsonElement?
) {

    suspend operator fun invoke(): ApiResult<Notification> {
        val actionName = "notification"

        // A null element gives a Failure at once, so neither getJsonElementSafety nor the decoder
        // runs.
        val apiResult: ApiResult<Notification> = if (notification == null) {
            ApiResult.Failure(action = actionName, cause = IllegalArgumentException("JsonElement 가 null 입니다."))
        } else {

            val extractedElement: JsonElement? = notification.getJsonElementSafety(actionName)

            if (extractedElement != null) {

                // Any throwable from decoding is kept in parsingResult instead of leaving invoke.
                val parsingResult: Result<Notification> = runCatching {
                    val json: Json = defaultJsonInstance
                    json.decodeFromJsonElement<Notification>(extractedElement)
                }

                // The value is assigned to info before Success is returned. On failure,
                // exceptionOrNull supplies the real decode error as the cause.
                parsingResult.getOrNull()?.let { data ->
                    info.notification = data
                    ApiResult.Success(action = actionName, data = data)
                } ?: ApiResult.Failure(
                    action = actionName,
                    cause = parsingResult.exceptionOrNull()
                        ?: IllegalArgumentException("[$actionName] 키 파싱시 알 수 없는 에러가 발생되었습니다.")
                )

            } else {
                // This is reached when getJsonElementSafety returns null; info.notification stays
                // as it was.
                ApiResult.Failure(action = actionName, cause = IllegalArgumentException("[$actionName] 키가 존재하지 않습니다."))
            }
        }

        return apiResult
    }

}
