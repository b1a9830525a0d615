/*
 * Decodes kotlinx.serialization JSON without throwing. Missing keys, non-object elements, null
 * input and decode exceptions become ApiResult failures, callbacks or null. Every key lookup goes
 * through getJsonElementSafety, and every decoder falls back to the one shared lenient Json from
 * getDefaultJsonInstance when no instance is passed. The decode helpers come in three shapes over
 * the same steps: returning ApiResult, returning a nullable value with an onFailure callback, or
 * dispatching to onSuccess and onFailure. JsonSafeUtils re-exposes three of the top-level
 * functions as object members.
 */
package app.util4

import app.util5.isNotNullEmpty
import com.google.gson.Gson
import com.google.gson.JsonObject
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.decodeFromJsonElement
import kotlinx.serialization.json.jsonObject
import java.util.Queue
import kotlinx.serialization.json.JsonObject as KmpJsonObject

/**
 * Built once, on the first getDefaultJsonInstance call, and then reused by every decoder that is
 * not given its own Json.
 */
private val defaultJsonLazy = lazy {
    Json {
        // 알 수 없는 JSON 키를 무시
        ignoreUnknownKeys = true
        // 잘못된 값은 기본값으로 대체
        coerceInputValues = true
        // 유연한 파싱 허용
        isLenient = true
    }
}

// 큐에 담긴 키 경로를 순서대로 따라가며 마지막 키까지 존재하는지 확인
fun checkExistKey(element: JsonElement?, keyQueue: Queue<String>): Boolean {
    element ?: return false
    if (keyQueue.isEmpty()) {
        return false
    }
    // poll removes keys from the caller's queue, so the consumed path is gone after the call; pass
    // a fresh queue each time.
    val key = keyQueue.poll()

    return if (key.isNotNullEmpty()) {
        val temp = getJsonElementSafety(element, key)
        // Example: path a,b on {"a":{"b":1}} looks up a, sees the queue is not empty and recurses,
        // then finds b with the queue empty and returns true. A missing key makes temp null, and
        // the recursion then returns false at the null check.
        when (keyQueue.isEmpty() && (temp != null)) {
            true -> true
            else -> checkExistKey(temp, keyQueue)
        }
    } else {
        false
    }
}

/**
 * A non-null gsonObject is returned as is, and a new one is built from the serialization object's
 * text only when gsonObject is null. A null serialization returns gsonObject, and a Gson parse
 * error yields null.
 */
fun convertSerializationToGsonJsonObject(gsonObject: JsonObject?, serialization: KmpJsonObject?): JsonObject? =
    serialization?.let {
        gsonObject ?: runCatching {
            val jsonS = it.toString()
            Gson().fromJson(jsonS, JsonObject::class.java)
        }.getOrNull()
    } ?: gsonObject

inline fun <reified TYPE> JsonElement?.decodeFromJsonElementSafety(
    key: String? = null,
    json: Json? = null,
): ApiResult<TYPE> =
    when (this) {
        // A null receiver fails at once. With a null key the whole element is decoded; otherwise
        // only the value under that key is. A key that is absent, or a receiver that is not an
        // object, gives the missing-key failure.
        null -> ApiResult.Failure(key, IllegalArgumentException("JsonElement 가 null 입니다."))
        else -> (if (key != null) getJsonElementSafety(this, key) else this)?.let { element ->
            runCatching {
                val targetJson = json ?: getDefaultJsonInstance()
                targetJson.decodeFromJsonElement<TYPE>(element)
            }.let { result ->
                result.getOrNull()?.let {
                    ApiResult.Success(key, it)
                } ?: ApiResult.Failure(
                    key,
                    result.exceptionOrNull()
                        ?: IllegalArgumentException("[$key] 키 파싱시 알 수 없는 에러가 발생되었습니다."),
                )
            }
        } ?: ApiResult.Failure(key, IllegalArgumentException("[$key] 키가 존재하지 않습니다."))
    }

inline fun <reified TYPE> String?.decodeFromJsonStringSafety(
    json: Json? = null,
    key: String? = null,
    onFailure: (String?, Throwable?) -> Unit = { _, _ -> },
): TYPE? {
    // Null or empty text never reaches the decoder, and onFailure receives UnKnown-Key when no key
    // was given.
    if (this.isNullOrEmpty()) {
        onFailure(
            key ?: "UnKnown-Key",
            IllegalArgumentException("jsonString 가 Null 이거나 Empty 입니다."),
        )
        return null
    }

    val decoder = json ?: getDefaultJsonInstance()

    // The result is wrapped in ApiResult and unwrapped again, so a decoded null also goes to
    // onFailure, with a null throwable.
    return runCatching {
        decoder.decodeFromString<TYPE>(this)
    }.let { result ->
        if (result.isSuccess && null != result.getOrNull()) {
            ApiResult.Success(key, result.getOrNull()!!)
        } else {
            ApiResult.Failure(key, result.exceptionOrNull())
        }
    }.let { apiResult ->
        when (apiResult) {
            is ApiResult.Success -> {
                apiResult.data
            }

            is ApiResult.Failure -> {
                onFailure(apiResult.key, apiResult.throwable)
                null
            }
        }
    }
}

fun getDefaultJsonInstance() = defaultJsonLazy.value

fun getJsonElementSafety(json: JsonElement?, key: String?): JsonElement? =
    when {
        json == null -> null
        // jsonObject throws when the element is an array or primitive, and runCatching turns that
        // into null. A key holding the JSON null literal returns JsonNull rather than null, so it
        // counts as present.
        key.isNotNullEmpty() -> runCatching { json.jsonObject[key.orEmpty()] }.getOrNull()
        else -> null
    }

/**
 * Returns the missing keys in the order given, with duplicates kept; a null element reports every
 * key as missing.
 */
fun getNotExistKeys(
    gsonElement: JsonElement?,
    vararg keys: String,
): List<String> =
    keys.filter { key ->
        getJsonElementSafety(gsonElement, key) == null
    }

fun isExist(
    jsonElement: JsonElement?,
    key: String,
) = isExistKey(jsonElement, key)

fun isExistKey(jsonElement: JsonElement?, key: String) =
    getJsonElementSafety(jsonElement, key) != null

fun JsonElement?.isExistKeys(
    keys: Array<String>,
    notExistKeys: (List<String>) -> Unit = {},
): Boolean {
    val notExistList = getNotExistKeys(this, *keys)

    return when (notExistList.isEmpty()) {
        true -> true
        false -> {
            // The callback runs only when at least one key is missing; an empty keys array gives
            // true.
            notExistKeys(notExistList)
            false
        }
    }
}

inline fun <reified TYPE> JsonElement?.onDecodeFromJsonElementSafety(
    key: String? = null,
    json: Json? = null,
    onFailure: (String, Throwable?) -> Unit = { _, _ -> },
    onSuccess: (TYPE) -> Unit,
) {
    // Runs the same lookup and decode steps as decodeFromJsonElementSafety, but passes the
    // ApiResult to onSuccess or onFailure instead of returning it. A null receiver reports
    // UnKnown-Key when key is null.
    when (this) {
        null -> return onFailure(
            key ?: "UnKnown-Key",
            IllegalArgumentException("JsonElement 가 null 입니다."),
        )

        else -> (if (key != null) getJsonElementSafety(this, key) else this)?.let { element ->
            runCatching {
                val targetJson = json ?: getDefaultJsonInstance()
                targetJson.decodeFromJsonElement<TYPE>(element)
            }.let { result ->
                result.getOrNull()?.let {
                    ApiResult.Success(key, it)
                } ?: ApiResult.Failure(
                    key,
                    result.exceptionOrNull()
                        ?: IllegalArgumentException("[$key] 키 파싱시 알 수 없는 에러가 발생되었습니다."),
                )
            }
        } ?: ApiResult.Failure(key, IllegalArgumentException("[$key] 키가 존재하지 않습니다."))
    }.let { apiResult ->
        when (apiResult) {
            is ApiResult.Success -> {
                onSuccess(apiResult.data)
            }

            is ApiResult.Failure -> {
                onFailure(apiResult.key, apiResult.throwable)
            }
        }
    }
}

/**
 * Returns the ApiResult itself rather than calling a callback. Null or empty text fails with the
 * same message used for a null element.
 */
inline fun <reified TYPE> String?.decodeFromJsonStringSafety(
    json: Json? = null,
    key: String?,
): ApiResult<TYPE> {
    if (this.isNullOrEmpty()) {
        return ApiResult.Failure(key, IllegalArgumentException("JsonElement 가 null 입니다."))
    }

    val decoder = json ?: getDefaultJsonInstance()

    val result = runCatching {
        decoder.decodeFromString<TYPE>(this)
    }

    // As in the callback overload, a decoded null is a Failure whose throwable is null.
    return if (result.isSuccess && null != result.getOrNull()) {
        ApiResult.Success(key, result.getOrNull()!!)
    } else {
        ApiResult.Failure(key, result.exceptionOrNull())
    }
}

/** The helpers above in the form their callers name them, JsonSafeUtils.x(...). */
object JsonSafeUtils {
    /**
     * Each member calls the top-level function by its full package name, because an unqualified
     * call would resolve to the member itself and recurse.
     */
    fun getDefaultJsonInstance() = app.util4.getDefaultJsonInstance()

    fun getJsonElementSafety(json: JsonElement?, key: String?) = app.util4.getJsonElementSafety(json, key)

    fun convertSerializationToGsonJsonObject(gsonObject: JsonObject?, serialization: KmpJsonObject?) =
        app.util4.convertSerializationToGsonJsonObject(gsonObject, serialization)
}
