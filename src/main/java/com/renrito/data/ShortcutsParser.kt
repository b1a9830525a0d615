/*
 * Decodes the "appShortcuts" array of the init JSON into an ArrayList of Link and, on success,
 * stores it as appInitInfo.appShortcuts. The JSON key, not the function name, is the tag on every
 * returned ApiResult.
 */
package com.renrito.data

import app.util4.ApiResult
import util.defaultJsonInstance
import util.getJsonElementSafety
import com.renrito.network.api.data.category.Link
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.decodeFromJsonElement

fun ShortcutsParser(appInitInfo: AppInitInfo, jsonElement: JsonElement?): ApiResult<ArrayList<Link>> {
    val result =
        if (jsonElement == null) {
            ApiResult.Failure("appShortcuts", IllegalArgumentException("JsonElement 가 null 입니다."))
        } else {
            val leaf = jsonElement.getJsonElementSafety("appShortcuts")
            if (leaf != null) {
                val decoded = runCatching {
                    // If the entry holds an object instead of an array, decoding throws;
                    // runCatching captures it and the function returns Failure("appShortcuts",
                    // thatException).
                    defaultJsonInstance.decodeFromJsonElement<ArrayList<Link>>(leaf)
                }
                val data = decoded.getOrNull()
                if (data != null) {
                    ApiResult.Success("appShortcuts", data)
                } else {
                    ApiResult.Failure(
                        "appShortcuts",
                        decoded.exceptionOrNull()
                            ?: IllegalArgumentException("[appShortcuts] 키 파싱시 알 수 없는 에러가 발생되었습니다.")
                    )
                }
            } else {
                ApiResult.Failure("appShortcuts", IllegalArgumentException("[appShortcuts] 키가 존재하지 않습니다."))
            }
        }

    // Only a Success replaces the stored list, so a failed parse keeps the earlier shortcuts.
    if (result is ApiResult.Success) {
        appInitInfo.appShortcuts = result.data
    }

    return result
}
