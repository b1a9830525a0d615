/*
 * Reads the delivery part of an init JSON element into a Delivery object. It places the result in
 * info.delivery and returns an ApiResult tagged "delivery". The steps in invoke run as a chain:
 * null check, element extraction through getJsonElementSafety, then decoding with
 * defaultJsonInstance. Any step that fails stops the chain with a Failure.
 */
package com.renrito.data

import app.util4.ApiResult
import util.defaultJsonInstance
import util.getJsonElementSafety
import com.renrito.data.init.Delivery
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.decodeFromJsonElement

class DeliveryParser(
    private val info: AppInitInfo,
    private val delivery: JsonElement?
) {

    suspend operator fun invoke(): ApiResult<Delivery> {
        val actionName = "delivery"

        val apiResult: ApiResult<Delivery> = if (delivery == null) {
            ApiResult.Failure(action = actionName, cause = IllegalArgumentException("JsonElement 가 null 입니다."))
        } else {

            // The action name doubles as the argument here, so the tag on the result and the
            // lookup always use the same string.
            val extractedElement: JsonElement? = delivery.getJsonElementSafety(actionName)

            if (extractedElement != null) {

                // runCatching keeps decode exceptions out of the caller. For example, if a field
                // has the wrong JSON type, decodeFromJsonElement throws, and that exception
                // becomes the Failure cause below.
                val parsingResult: Result<Delivery> = runCatching {
                    val json: Json = defaultJsonInstance
                    json.decodeFromJsonElement<Delivery>(extractedElement)
                }

                // Only a decoded value reaches info.delivery, so a failed parse never overwrites
                // data set earlier.
                parsingResult.getOrNull()?.let { data ->
                    info.delivery = data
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
