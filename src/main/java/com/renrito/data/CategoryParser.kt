/*
 * Pulls the "category" entry out of the init JSON, decodes it into Category and saves it on the
 * shared AppInitInfo when decoding succeeds. The result is returned either way, tagged "category",
 * with a different exception for a null element, a missing key or a bad entry.
 */
package com.renrito.data

import app.util4.ApiResult
import util.defaultJsonInstance
import util.getJsonElementSafety
import com.renrito.data.init.Category
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.decodeFromJsonElement

fun CategoryParser(appInitInfo: AppInitInfo, jsonElement: JsonElement?): ApiResult<Category> {
    val result =
        if (jsonElement == null) {
            ApiResult.Failure("category", IllegalArgumentException("JsonElement 가 null 입니다."))
        } else {
            val leaf = jsonElement.getJsonElementSafety("category")
            if (leaf != null) {
                // An entry whose shape does not match Category throws inside runCatching, and that
                // exception becomes the Failure's cause.
                val decoded = runCatching {
                    defaultJsonInstance.decodeFromJsonElement<Category>(leaf)
                }
                val data = decoded.getOrNull()
                if (data != null) {
                    ApiResult.Success("category", data)
                } else {
                    ApiResult.Failure(
                        "category",
                        decoded.exceptionOrNull()
                            ?: IllegalArgumentException("[category] 키 파싱시 알 수 없는 에러가 발생되었습니다.")
                    )
                }
            } else {
                ApiResult.Failure("category", IllegalArgumentException("[category] 키가 존재하지 않습니다."))
            }
        }

    // Only a successful decode replaces appInitInfo.category; on failure the earlier value stays.
    if (result is ApiResult.Success) {
        appInitInfo.category = result.data
    }

    return result
}
