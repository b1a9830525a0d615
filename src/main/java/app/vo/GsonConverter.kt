/*
 * Turns a kotlinx JsonObject into a Gson JsonObject by writing it to JSON text and parsing that
 * text with Gson.
 */
package app.vo

import com.google.gson.Gson
import com.google.gson.JsonObject

/**
 **************************************************************************************************************
 * - kotlinx serial json 을 gson jsonobject 로 변환 하기 위한 로직
 **************************************************************************************************************
 */
fun convertGonJsonObject(jsonObject: kotlinx.serialization.json.JsonObject?): JsonObject? {
    return jsonObject?.run {
        try {
            // A null input returns null before this point, and any error thrown while parsing is
            // caught and also gives null.
            Gson().fromJson(jsonObject.toString(), JsonObject::class.java)
        } catch (e: Throwable) {
            null
        }
    }
}
