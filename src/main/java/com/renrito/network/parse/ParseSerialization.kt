/*
 * Decodes a nullable JSON string into the reified type with a lenient, unknown-key-ignoring Json,
 * giving null for null input or any failure; each failure is logged to TraceLogger, tagged with
 * the first stack class containing "renrito", then handed to onFailure.
 */
package com.renrito.network.parse

import kotlinx.serialization.json.Json
import kotlinx.serialization.serializer
import trace.TraceLogger
object ParseSerialization {
    inline fun <reified CLASS_TYPE> doParse(data: String?, noinline onFailure: ((Throwable) -> Unit)? = null): CLASS_TYPE? {
        val json = Json {
            ignoreUnknownKeys = true
            isLenient = true
            coerceInputValues = true
        }
        return json.runCatching {
            data?.run {
                decodeFromString(json.serializersModule.serializer<CLASS_TYPE>(), data)
            }
        }.onFailure {
            // Logging is wrapped separately so an error while building the message still lets
            // onFailure run.
            runCatching {
                // 파싱 실패가 발생한 앱 내 클래스 이름을 찾아 예외 로그에 남긴다
                val className = Thread.currentThread().stackTrace.firstOrNull {
                    it.className.toString().contains("renrito", true)
                }?.className ?: ""
                val message = it.localizedMessage + "\n" + "from $className"
                val e = Exception(message)
                TraceLogger.logException(e)
            }
            onFailure?.invoke(it)
        }.getOrNull()
    }
}
